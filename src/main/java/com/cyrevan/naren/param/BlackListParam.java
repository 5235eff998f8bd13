/*
 * Carries one block-list change for a user and turns it into an '&'-joined key=value query string,
 * with the shared sys, imei and appversion fields at the end.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class BlackListParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String blocked_user_id;
	public boolean addorremove;
	public boolean report;
	
	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		url += "&blocked_user_id" + "=" + blocked_user_id;
		// String.valueOf renders the flags as the words true or false, and an unset flag defaults
		// to false.
		url += "&addorremove" + "=" + String.valueOf(addorremove);
		url += "&report" + "=" + String.valueOf(report);
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}

}
