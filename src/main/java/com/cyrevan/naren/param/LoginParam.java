package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;
import com.cyrevan.naren.utils.crypto.Md5Utils;

/**
 * Builds the login query: email and mobile pass through encode, the password is hashed together
 * with the inherited stampie so its plain text is not appended, and push identifiers and device
 * fields follow.
 */
public class LoginParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String email = "";
	public String mobile = "";

	/**
	 * This class's own password field hides any inherited one, and the hash in toGetParam reads
	 * this field.
	 */
	public String password = "";

	public String noti_userid = "";

	public String noti_channelid = "";

	public LoginParam() {
		super();
	}

	@Override
	public String toGetParam() {
		String url = "";
		url += "email" + "=" + encode(email);
		url += "&mobile" + "=" + encode(mobile);
		// password is sent as md5(md5(password) + stampie)
		url += "&password" + "=" + Md5Utils.getMD5(Md5Utils.getMD5(password)
				+ stampie);
		url += "&stampie" + "=" + stampie;
		// noti_userid and noti_channelid are appended raw and default to empty.
		url += "&noti_userid" + "=" + noti_userid;
		url += "&noti_channelid" + "=" + noti_channelid;

		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
