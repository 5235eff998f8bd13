/*
 * Holds a user's job preference as strings. Each choice is split into several level fields plus an
 * id and a name: trade has two levels, and each of the two job types has three. Location, with its
 * id, and salary sit alongside.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

/**
 * 定向意愿
 */
public class JobWillInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "JOBWILLINFO";
    /**
     * 用户编号
     */
    public String user_id = "";

    /**
     * 工作性质
     */
    public String job_property = "";

    /**
     * 从事行业
     */
    public String job_trade_one = "";
    /**
     * Second level of the trade choice, paired with job_trade_one; the chosen id and display name
     * follow it.
     */
    public String job_trade_two = "";
    public String job_trade_id = "";
    public String job_trade_name = "";

    /**
     * 职业类型
     */
    public String job_type_one = "";
    public String job_type_two = "";
    public String job_type_three = "";
    public String job_type_id = "";
    public String job_type_name = "";

    /**
     * 职业类型2
     */
    public String job_type_one_2 = "";
    public String job_type_two_2 = "";
    public String job_type_three_2 = "";
    public String job_type_id_2 = "";
    public String job_type_name_2 = "";

    /**
     * 工作地示
     */
    public String job_location = "";
    public String job_location_id = "";

    /**
     * 期望薪资
     */
    public String job_salary = "";
}
