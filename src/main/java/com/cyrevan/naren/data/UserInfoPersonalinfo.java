/*
 * Personal details of a profile as strings defaulting to empty: child_info, high, weight, two
 * language fields, issmoke and isdrink, the same names UserInfo uses.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class UserInfoPersonalinfo implements JsonParseable
{

	private static final long serialVersionUID = 1L;
	public static String TAG = "PERSONALINFO";
	public String child_info = "";
	public String high = "";
	public String weight = "";
	public String mothertongue = "";
	public String otherlanguage = "";
	public String issmoke = "";
	public String isdrink = "";

}
