/*
 * Six string values under Chinese field names, each empty by default; the trailing underscores are
 * part of the names.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenPersonalInformation implements JsonParseable{

	private static final long serialVersionUID = 1L;
	public String 您的血型是_ = "";
	public String 您目前居住情况_ = "";
	public String 您是否适应加班_ = "";
	public String 您父母的工作情况_ = "";
	public String 您现在的子女情况怎样_ = "";
	public String 您的兄弟姐妹情况_ = "";
}
