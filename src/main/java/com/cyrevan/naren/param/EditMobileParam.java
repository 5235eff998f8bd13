/*
 * Builds the mobile-change request from the new number, check code and forcemobile flag,
 * authorised by the inherited password and stampie; sys, imei and appversion are not sent.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class EditMobileParam extends BaseParam {

	public String user_auth_id = "";
	public String newmobile = "";
	public String check_code = "";
	public String forcemobile = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_auth_id" + "=" + user_auth_id;
		url += "&newmobile" + "=" + newmobile;
		url += "&check_code" + "=" + check_code;
		url += "&forcemobile" + "=" + forcemobile;
		url += "&password" + "=" + password;
		url += "&stampie" + "=" + stampie;
		return url;
	}
}
