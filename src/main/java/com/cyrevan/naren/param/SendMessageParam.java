/*
 * Serializes an authenticated account's message, its content plus unit, position, group, category
 * and publish fields, into a GET query string that ends with device data and the inherited
 * password and stampie.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SendMessageParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_auth_id = "";
	public String msgtype = "";
	public String from_unit_id = "";
	public String to_unit_id = "";
	/**
	 * The empty-string default matters because toGetParam calls trim() on it, and a null would
	 * throw NullPointerException.
	 */
	public String content = "";
	public String position_id = "";
	public String group = "";
	public String category = "";
	public String ispublish = "";

	public SendMessageParam() {
	}

	@Override
	public String toGetParam() {
		String param = "";
		param += "user_auth_id=" + this.user_auth_id;
		param += "&from_unit_id=" + this.from_unit_id;
		param += "&to_unit_id=" + this.to_unit_id;
		param += "&position_id=" + this.position_id;
		// Only content is encoded: it is trimmed and URL-encoded as UTF-8, so hello world becomes
		// hello+world. Every Java platform must support UTF-8, so the catch branch does not run in
		// practice.
		try {
			param += "&content="
					+ URLEncoder.encode(this.content.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		param += "&group=" + this.group;
		param += "&category=" + this.category;
		param += "&ispublish=" + this.ispublish;
		param += "&msgtype=" + this.msgtype;

		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;
		param += "&password=" + this.password;
		param += "&stampie=" + this.stampie;

		return param;
	}

}
