/*
 * Gathers sign-up data, an email or a mobile number with its SMS check code, plus name, birth and
 * sex, and serializes it into a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class RegisterParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String email = "";
	/**
	 * This field hides the password inherited from BaseParam, and the unqualified name in
	 * toGetParam refers to this one.
	 */
	public String password = "";
	public String name = "";
	public String birth = "";
	public String sex = "";
	public String mobile = "";
	public String check_code = "";// 手机短信验证码，配合 mobile 使用
	

	public RegisterParam() {
	}

	@Override
	public String toGetParam() {
		String param = "";
		// Only the email passes through the inherited encode helper; the other values are appended
		// unchanged.
		param += "email=" + encode(email);
		param += "&password=" + password;
		param += "&name=" + name;
		param += "&birth=" + birth;
		param += "&sex=" + sex;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;
		param += "&mobile=" + this.mobile;
		param += "&check_code=" + this.check_code;

		return param;
	}

}
