/*
 * Sends a user's on or off switches for message, visitor, follow, favor and match notifications as
 * a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PostNotificationParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public boolean message;
	public boolean visitor;
	public boolean follow;
	/**
	 * Serialized under the key lovenotification, not favor.
	 */
	public boolean favor;
	public boolean match;

	public PostNotificationParam() {
	}

	/**
	 * Booleans concatenate as true or false, so enabling only message gives
	 * messagenotification=true and false for the other four; the string ends with imei and carries
	 * no appversion.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&messagenotification=" + this.message;
		param += "&visitornotification=" + this.visitor;
		param += "&follownotification=" + this.follow;
		param += "&lovenotification=" + this.favor;
		param += "&matchnotification=" + this.match;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;

		return param;
	}

}
