/*
 * Builds the query string for combining accounts: email passes through the inherited encode
 * helper, while user_id, sys, imei, appversion and mobile are appended as given.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class AccountCombineParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String mobile = "";
	public String email = "";
	public String user_id = "";
	
	@Override
	public String toGetParam() {
		String url = "";
		url += "email" + "=" + encode(email);
		url += "&user_id" + "=" + user_id;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		url += "&mobile" + "=" + mobile;
		return url;
	}

}
