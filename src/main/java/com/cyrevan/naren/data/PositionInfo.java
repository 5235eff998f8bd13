/*
 * One row in a position list: the posting's id, name, unit, pay, location, picture and timing
 * fields, plus response and read state and the delivery mode. itemType marks which kind of row it
 * is. Here new_count and distance are ints, while PositionDetailInfo keeps new_count as a string.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class PositionInfo implements JsonParseable {
    /**
     * Row kinds for itemType. ITEM_TYPE_POSITION is 1000, which is also itemType's default, so a
     * row counts as a position unless code sets another kind.
     */
    public static final int ITEM_TYPE_CHAT = 1001;

    public static final int ITEM_TYPE_INTENTION = 1003;

    public static final int ITEM_TYPE_POSITION = 1000;

    public static final int ITEM_TYPE_SYSTEM = 1002;

    private static final long serialVersionUID = 1L;

    public static String TAG = "POSITIONINFO";

    /**
     * 职位专属id
     */
    public String position_id = "";

    /*
	 * 职位名称
	 */
    public String position_name = "";
    /*
	 * 单位名称
	 */
    public String unit_name = "";
    /**
     * 未读标记
     */
    public int new_count = 0;
    /**
     * 工作地点
     */
    public String worklocation = "";
    /**
     * 工资收入
     */
    public String income = "";
    /**
     * 绩效奖金
     */
    public String bonus = "";

    /**
     * 图片id
     */
    public String pic_id = "";

    /**
     * 图片
     */
    public String picname = "";

    /**
     * 发布时间
     */
    public String publish_time = "";

    /**
     * 最后访问时间戳
     */
    public String last_time = "";

    /**
     * 简历回应状态
     */
    public String state = "";

    /**
     * 阅读标志位
     */
    public String readstate = "";
    /**
     * 投递方式：直接投递 delivery , 感兴趣 intention
     */
    public String position_mode = "";
    /**
     * 距离
     */
    public int distance;
    /**
     * list数据类型
     */
    public int itemType = 1000;

}
