package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Links an email and password to a third-party account identified by type and other_user_id, with
 * both the email and this class's password passing through encode.
 */
public class OtherIDSetEmailParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String type;
	public String other_user_id;
	public String email;
	/**
	 * This field hides any inherited password, so the value set here is the one that is sent.
	 */
	public String password;

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		url += "&type" + "=" + type;
		url += "&other_user_id" + "=" + other_user_id;
		url += "&email" + "=" + encode(email);
		url += "&password" + "=" + encode(password);
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}

}
