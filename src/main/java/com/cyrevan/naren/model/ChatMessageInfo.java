/*
 * One chat message: who sent it to whom, its kind and content, and its read and send state. A
 * question-and-answer message carries its payload in contentInfo or contentItem, both null until
 * assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class ChatMessageInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public  static String TAG="CHATMESSAGEINFO";
	
	public static final String MESSAGE_TEXT = "text";
	public static final String MESSAGE_PICTURE = "picture";
	
	/**
	 * Values meant for send_or_receive, which itself starts as an empty string that matches
	 * neither.
	 */
	public static final String MESSAGE_SEND = "send";
	public static final String MESSAGE_RECEIVE = "receive";
	

	// 消息类型
	public static final String MSGTYPE_HTML = "html";
	public static final String MSGTYPE_QUESTION = "question";
	public static final String MSGTYPE_ANSWER = "answer";
	
	
	
    public static final int SEND_STATUS_NONE = 0;   //消息发送状态 未发送
    public static final int SEND_STATUS_LOADING = 1;//消息发送状态 发送中
    public static final int SEND_STATUS_SUCCESS = 2;//消息发送成功
    public static final int SEND_STATUS_FAILED = 3;//消息发送失败
	
	public int msgid = 0;// 消息ID
	public int toid = 0;// 对方用户ID
	public int fromid = 0;// 发送用户ID
	public String msgtype = "";// 消息类型（目前有三种，html、question、answer）
	public String time = "";// 消息发送时间

	/**
	 * Unlike text and picture, content has no default and stays null until set.
	 */
	public String content ;
	public String text = "";// 消息内容
	public String picture = "";// 聊天图片路径
	
    public String picthumsuffix = "";//缩略图后缀
    public String picsmallsuffix = "";//中图后缀
    public String picstandardsuffix = "";//大图后缀

	public ContentInfo contentInfo;

	
	public String send_or_receive = ""; // send:发出 receive:接收

	public int isReaded = 0;// 消息是否被读取  0：未读 1：已读 
    /**
     * Holds one of the SEND_STATUS_ constants above; the default 0 equals SEND_STATUS_NONE.
     */
    public int sendStatus = 0;// 消息发送状态 0:未发送 1：发送中 2：发送成功 3:发送失败

    public ContentItem contentItem;
  /**
   * 来自那个单位
   */
	public String from_unit_id;
	  /**
	   * 发往那个单位
	   */
	public String to_unit_id;


}
