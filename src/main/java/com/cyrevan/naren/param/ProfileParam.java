/*
 * Requests the profile of user_id as viewed by cur_user_id, with a latitude and longitude, and
 * serializes it to a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class ProfileParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String cur_user_id;
	public String latitude;
	public String longitude;

	public ProfileParam() {
	}

	/**
	 * Fields default to null and are appended without encoding, so an unset location goes out as
	 * latitude=null.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&cur_user_id=" + this.cur_user_id;
		param += "&latitude=" + this.latitude;
		param += "&longitude=" + this.longitude;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
