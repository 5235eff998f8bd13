package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Registers an account through a third-party identity: type names the provider, other_user_id
 * identifies the user there, and profile fields follow. email and password pass through encode,
 * while name, birth, sex and mobile are appended raw.
 */
public class OtherIdRegisterParam extends BaseParam {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are the provider names offered for type; toGetParam sends type as given without
	 * checking it against them.
	 */
	public static final String TYPE_TENCENT = "tencent";
	public static final String TYPE_NAREN = "naren";
	public static final String TYPE_SINA = "sina";
	public String mobile = "";

	public String type = "";
	public String other_user_id = "";
	public String email = "";
	/**
	 * This password hides any inherited one, so the value set here, after encode, is what goes
	 * out.
	 */
	public String password = "";
	public String name = "";
	public String birth = "";
	public String sex = "";

	public OtherIdRegisterParam() {
		super();
	}

	@Override
	public String toGetParam() {
		String url = "";
		url += "type" + "=" + type;
		url += "&other_user_id" + "=" + other_user_id;
		url += "&email" + "=" + encode(email);
		url += "&password" + "=" + encode(password);

		url += "&name" + "=" + name;
		url += "&birth" + "=" + birth;
		url += "&sex" + "=" + sex;
		url += "&appversion" + "=" + appversion;

		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&mobile" + "=" + mobile;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
