/*
 * Packages a chat message, its text and content plus sender, receiver, unit, position and grouping
 * fields, in two forms: a GET query string from toGetParam and a list of name/value pairs from
 * toGetParamPair. The two forms carry different field sets, and only the query string trims and
 * encodes text.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SendChatMessageParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id = "";
	public String latitude = "";
	public String longitude = "";
	public String my_user_id = "";
	public String text = "";
	public String msgtype = "";
	public String from_unit_id = "";
	public String to_unit_id = "";
	public String content = "";
	public String position_id = "";
	public String group = "";
	public String category = "";
	public String ispublish = "";

	public SendChatMessageParam() {
	}

	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&latitude=" + this.latitude;
		param += "&longitude=" + this.longitude;
		param += "&my_user_id=" + this.my_user_id;
		param += "&from_unit_id=" + this.from_unit_id;
		param += "&to_unit_id=" + this.to_unit_id;
		param += "&position_id=" + this.position_id;
		param += "&group=" + this.group;
		param += "&category=" + this.category;
		param += "&ispublish=" + this.ispublish;

		// Text and content are trimmed, then URL-encoded as UTF-8, so a text of hi there with a
		// trailing space becomes text=hi+there. Every Java platform must support UTF-8, so the
		// catch branch does not run in practice; if it did, keys from the failing call onward in
		// this block would be skipped.
		try {
			param += "&text="	+ URLEncoder.encode(this.text.trim(), "UTF-8");
			param += "&content="	+ URLEncoder.encode(this.content.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		param += "&msgtype=" + this.msgtype;

		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}
	/**
	 * Builds pairs from a HashMap holding eight keys. text goes in raw, untrimmed and unencoded,
	 * and appversion is not added. HashMap iteration has no defined order, so the list's order can
	 * differ from the order of the put calls.
	 */
	@Override
	public ArrayList<BasicNameValuePair> toGetParamPair() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", this.user_id);
		map.put("latitude", this.latitude);
		map.put("longitude", this.longitude);
		map.put("my_user_id", this.my_user_id);
		map.put("text",this.text);
		map.put("msgtype", this.msgtype);
		map.put("sys", this.sys);
		map.put("imei", this.imei);
		ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
		if (map != null) {
			for (String key : map.keySet()) {
				pairList.add(new BasicNameValuePair(key, map.get(key)));
			}
		}
		return pairList;
		}
}
