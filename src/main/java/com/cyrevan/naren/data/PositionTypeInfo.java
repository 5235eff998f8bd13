/*
 * Tree node for position types: a number and a name, with son listing child types of the same
 * class, null when none are set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

/**
 * 职位类型
 */
public class PositionTypeInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "POSITIONTYPEINFO";

    /**
     * 类型编号
     */
    public String position_num = "";

    /**
     * 名称
     */
    public String position_name = "";

    /**
     * 子职位
     */
    public ArrayList<PositionTypeInfo> son;
}
