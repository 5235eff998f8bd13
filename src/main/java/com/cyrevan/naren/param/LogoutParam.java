package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Sends a logout for user_id together with sys, imei and appversion; an unset user_id is sent as
 * user_id=null.
 */
public class LogoutParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;

	@Override
	public String toGetParam() {
		String url = "";

		url += "user_id" + "=" + user_id;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
