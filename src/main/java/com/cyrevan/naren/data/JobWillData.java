/*
 * Stores a user's job preferences as flat strings: three job fields, each paired with a _name
 * field, location, income, distance, trade and its name, and further preference text, all empty by
 * default.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class JobWillData implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "JOBWILLDATA";

    public String user_id = "";

    public String job1 = "";
    public String job2 = "";
    public String job3 = "";
    public String live_info = "";
    public String income = "";
    public String distance = "";
    public String worklocation = "";
    public String trade = "";
    public String benefit = "";
    public String skill = "";
    public String values = "";
    public String interest = "";
    public String workproperty = "";
    public String job1_name = "";
    public String job2_name = "";
    public String job3_name = "";
    public String trade_name = "";
}
