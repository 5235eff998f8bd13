/*
 * Holds the identity a user brings from another login system, plus device data, and flattens it
 * into a GET query string whose keys follow a fixed order ending with sys, imei and appversion.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class OtherUserLoginParam extends BaseParam {

	public static final String OTHER_ID_TYPE_KEY = "other_id_type";
	public static final String OTHER_USER_ID_KEY = "other_user_id";
	public static final String OTHER_USER_ACCESS_TOEKN = "other_user_access_token";
	public static final String OTHER_USER_OPEN_ID = "other_user_open_id";

	public static final String TYPE_SINA = "sina";
	public static final String TYPE_TENCENT = "tencent";

	private static final long serialVersionUID = 1L;
	public String othersys;
	public String otheruserid;
	public String noti_userid;
	public String noti_channelid;
	public String openid;
	public String accesstoken;

	/**
	 * Fields are appended without encoding, and a field left null shows up as the text null, since
	 * Java string concatenation turns a null reference into that word.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "othersys=" + this.othersys;
		param += "&otheruserid=" + this.otheruserid;
		param += "&noti_userid=" + this.noti_userid;
		param += "&noti_channelid=" + this.noti_channelid;
		param += "&openid=" + this.openid;
		param += "&accesstoken=" + this.accesstoken;
		// sys, imei and appversion are not declared here; they are inherited from BaseParam.
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;
		return param;
	}
}
