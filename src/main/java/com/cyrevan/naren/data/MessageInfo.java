/*
 * Summarises a user for a message list: identity, location, distance, age, photo ids and count,
 * state flags and a greeting. The unread message count is the only int field. Flags such as
 * funcstate and userstate are stored as strings, so compare them as text, for example "1", not 1.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class MessageInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public static String TAG = "MESSAGEINFO";

    /**
     * 用户id
     */
    public String user_id = "";

    /**
     * 用户姓名
     */
    public String name = "";

    /**
     * location 位置
     */
    public String location = "";

    /**
     * 消息数
     */
    public int msg_count = 0;

    /*
	 * 性别
	 */
    public String sex = "";

    /*
	 * 功能状态 1:开通 0：关闭
	 */
    public String funcstate = "";
    /*
	 * 照片名称
	 */
    public String picname = "";
    /*
	 * 照片编号
	 */
    public String pic_id = "";
    /*
	 * 用户状态(有空？上班中)：1 = 有空；2 = 上班中
	 */
    public String userstate = "";
    /*
	 * 最后更新时间
	 */
    public String lasttime = "";
    /*
	 * 年龄
	 */
    public String age = "";
    /*
	 * 个性签名
	 */
    public String personal_signature = "";

    /*
    	 * 距离
    	 */
    public String distance = "";
    /*
    	 * 图片数量
    	 */
    public String allpiccount = "";

    /*
    	 * 棒乐类型 如果加好友，该字段为2，表示似曾相识
    	 */
    public String boletype = "";
    
    /*
     * 招呼语信息
     */
    public String message = "";
    
    /*
     * 是否已经过审核
     */
    public String isaudited = "";
}
