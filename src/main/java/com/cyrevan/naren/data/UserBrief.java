/*
 * Short summary of a user: id, name, pictures, age, sex, state, unit and audit flag as strings
 * defaulting to empty, plus an int distance. The constants give the string values that sex and
 * userstate hold.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class UserBrief implements JsonParseable
{
	private static final long serialVersionUID = 1L;

	public static String TAG = "USERBRIEF";

	public String user_id = "";

	public String name = "";

	public String birth = "";

	public String personal_signature = "";

	public String headpicture = "";

	public String headthumpic = "";

	/**
	 * The only numeric field, starting at 0.
	 */
	public int distance = 0;

	public String sex = "";
	
	public String userstate = "";
	
	public String allpiccount = "";
	
	public String age = "";
	
	public String boletype = "";
	
	public String unit_name = "";
	
	public String isaudited = "";

	/**
	 * 与用户个人信息中的sex对应
	 */
	public static final String USER_SEX_ALL = "all";
	/**
	 * The male and female values are "nan" and "nv", so comparisons against sex should use these
	 * constants rather than literal words.
	 */
	public static final String USER_SEX_MALE = "nan";
	public static final String USER_SEX_FEMALE = "nv";
	
	public static final String USER_STATE_ONLINE = "online";
	public static final String USER_STATE_OFFLINE = "offline";
}
