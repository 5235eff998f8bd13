/*
 * A shorter user record than UserInfo, reusing many of its field names, with constant strings for
 * sex and online state. Every code, such as boletype or isaudited, is held as a string.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class UserBrief implements Transferable {
	
	private static final long serialVersionUID = 1L;
	
	public static String TAG = "USERBRIEF";
	
	/** 用户男性*/
	public static final String USER_SEX_MALE = "nan";
	/** 用户女性*/
	public static final String USER_SEX_FEMALE = "nv";
	/** 所有用户*/
	public static final String USER_SEX_ALL = "all";
	
	/** 用户在线*/
	public static final String USER_STATE_ONLINE = "online";
	/** 用户离线*/
	public static final String USER_STATE_OFFLINE = "offline";
	
	public String user_id = "";
	
	public String name = "";
	
	public String birth = "";
	 
	public String personal_signature = "";
	
	public String description = "";
	
	public String headpicture = "";
	
	public String headthumpic = "";
	
	/**
	 * distance is the only numeric field and starts at 0, so an unset distance can't be told apart
	 * from a real zero.
	 */
	public int distance = 0;
	
	public String sex = "";
	/** 用户状态，主要表示是否在线*/
	public String userstate = "";
	
	/** 相册照片个数*/
	public String allpiccount = "";
	/** 年龄*/
	public String age = "";
	
	/** 1：普通V，2：VIP钻石V，3：政府或企业集团*/
	public String boletype = "";
	
	/** 工作单位名称*/
	public String unit_name = "";
	
	/** 0：未审核，1：已审核，2：未通过*/
	public String isaudited = "";
	
}
