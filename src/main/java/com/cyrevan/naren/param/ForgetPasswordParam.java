package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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
		url += "&password" + "=" + password;
		url += "&stampie" + "=" + stampie;
		return url;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
}
