/*
 * Describes one chat message: who sent it to whom, its type, time, text or picture, and picture
 * size suffixes. It also keeps display state, such as a read flag and a send status, and can carry
 * questionnaire content through ContentInfo and ContentItem.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class ChatMessageInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

	public static final String MESSAGE_PICTURE = "picture";

    public static final String MESSAGE_RECEIVE = "receive";

    public static final String MESSAGE_SEND = "send";

    public static final String MESSAGE_TEXT = "text";

    public static final String MSGTYPE_ANSWER = "answer";

    public static final String MSGTYPE_HTML = "html";

    public static final String MSGTYPE_QUESTION = "question";

    /**
     * Codes for sendStatus. 0 is also that field's default, so a new message starts as
     * SEND_STATUS_NONE until code sets it.
     */
    public static final int SEND_STATUS_FAILED = 3;

    public static final int SEND_STATUS_LOADING = 1;

    public static final int SEND_STATUS_NONE = 0;

    public static final int SEND_STATUS_SUCCESS = 2;

    public static String TAG = "CHATMESSAGEINFO";
    /**
	 * 此消息的编号
	 */
    public int msgid = 0;
    /*
	 * 目标用户id
	 */
    public int toid = 0;

    /*
	 * 源用户id
	 */
    public int fromid = 0;

    /*
	 * 消息类型
	 */
    public String msgtype = "";

    /*
	 * 时间
	 */
    public String time = "";
    /**
     * text
     */
    public String text = "";
    /**
     * 图片
     */
    public String picture = "";

    /**
     * Starts empty, which matches neither MESSAGE_SEND nor MESSAGE_RECEIVE, whereas
     * ContentItem.send_or_receive starts as MESSAGE_RECEIVE.
     */
    public String send_or_receive = "";

    public int isReaded = 0;

    public int sendStatus = 0;

    /**
     * 图片缩略图后缀(风格&大小)
     */
    public String picthumsuffix = "";
    /**
     * 图片小图后缀(风格&大小)
     */
    public String picsmallsuffix = "";
    /**
     * 图片大图后缀(风格&大小)
     */
    public String picstandardsuffix = "";

    /**
     * Both stay null unless set, unlike the string fields above, which start empty.
     */
    public ContentInfo contentInfo;

    public ContentItem contentItem;
    
    public String from_unit_id; //如果发送者是单位，则有这个字段
    
    public String to_unit_id; //如果接收者是单位，则有这个字段
    
    public String content; //如果消息广播或者群发，则有这个字段
    

}
