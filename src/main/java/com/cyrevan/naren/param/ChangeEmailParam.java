/*
 * Builds the email-change query: only newemail passes through encode, and the password and stampie
 * values, which are not declared in this class, come after the device fields.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class ChangeEmailParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	public String user_auth_id = "";
	public String newemail = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_auth_id" + "=" + user_auth_id;
		url += "&newemail" + "=" + encode(newemail);

		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		
		// password and stampie are inherited from BaseParam and are appended exactly as they are
		// set there.
		url += "&password" + "=" + password;
		url += "&stampie" + "=" + stampie;
		return url;
	}
}
