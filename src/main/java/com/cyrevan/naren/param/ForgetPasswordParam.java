package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Builds the password-reset request from email or mobile, a new password and a check code; only
 * email passes through encode, and newpass is sent as given.
 */
public class ForgetPasswordParam extends BaseParam {

	public String mobile = "";
	public String email = "";
	public String newpass = "";
	public String check_code = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "email" + "=" + encode(email);
		url += "&newpass" + "=" + newpass;
		url += "&mobile" + "=" + mobile;
		url += "&check_code" + "=" + check_code;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		// password and stampie are inherited and come after the device fields.
		url += "&password" + "=" + password;
		url += "&stampie" + "=" + stampie;
		return url;
	}
}
