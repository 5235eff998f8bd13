/*
 * Serialises a password change that carries the old and new passwords and a check code, followed
 * by the device fields and the inherited password and stampie.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class ChangePasswordParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_auth_id = "";
	public String mobile = "";
	public String oldpassword = "";
	public String newpassword = "";
	public String check_code = "";
	@Override
	public String toGetParam() {
		String url = "";
		url += "user_auth_id" + "=" + this.user_auth_id;
		url += "&mobile" + "=" + this.mobile;
		// oldpassword and newpassword are concatenated raw; no hashing or encoding happens here,
		// unlike the password handling in LoginParam.
		url += "&oldpassword" + "=" + this.oldpassword;
		url += "&newpassword" + "=" + this.newpassword;
		url += "&check_code" + "=" + this.check_code;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		// this.password resolves to the inherited field, separate from oldpassword and newpassword
		// above.
		url += "&password" + "=" + this.password;
		url += "&stampie" + "=" + this.stampie;
		return url;
	}
}
