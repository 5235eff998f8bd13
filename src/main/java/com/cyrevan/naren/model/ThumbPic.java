/*
 * Describes one album picture: its address, id, review state and picture kind. All four are kept
 * as strings that start empty, and the codes are listed in the field comments.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class ThumbPic implements Transferable{
	
	private static final long serialVersionUID = 1L;
	
	public static String TAG = "THUMBPIC";
	
	public String pic = "";
	/** 0:未审核，1：已通过，2：未通过*/
	public String lockstate = "";
	
	public String pic_id = "";
	/** 1:id照，2：生活照，3：宣传照*/
	public String pictype = "";
}
