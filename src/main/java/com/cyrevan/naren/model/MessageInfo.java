/*
 * A conversation list entry for one user: profile details, last activity time, distance, the
 * latest message text and a message count.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class MessageInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "MESSAGEINFO"; 

	public String user_id = "";
	public String name = "";
	public String location = "";

	public String sex = "";
	public String funcstate = "";
	public String picname = "";
	public String pic_id ="";
	public String userstate = "";
	public String lasttime ="";
	public String age = "";
	public String personal_signature = "";
	public String distance = "";
	
	public String allpiccount = "";
	public String boletype = "";  
	public String isaudited= "";  
	public String message = "";  
	/**
	 * The only numeric field; every other field is a string that defaults to empty.
	 */
	public int msg_count = 0;
	
}
