/*
 * Describes a photo upload by owner, picture type and lock state and sends it as name/value pairs
 * instead of a query string. Constants hold the string values for picture type and lock state.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SubmitPhotoParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public static final String PICTYPE_AVATAR = "head";// 头像照
	public static final String PICTYPE_SELF = "self";// 生活照
	public static final String PICTYPE_ENTERPRISE = "enterprise";// 企业照
	public static final String LOCKSTATE_LOCK = "lock";
	public static final String LOCKSTATE_UNLOCK = "unlock";
	public static final String STATE_ALL = "all";

	/**
	 * user_id has no default, unlike pictype and lockstate, so it is null until the caller sets
	 * it.
	 */
	public String user_id;
	public String pictype = "";
	public String lockstate = "";

	public SubmitPhotoParam() {
	}

	/**
	 * Builds five pairs from a HashMap, so their order follows hash iteration and not the order of
	 * the put calls; appversion is not included.
	 */
	@Override
	public ArrayList<BasicNameValuePair> toGetParamPair() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", this.user_id);
		map.put("pictype", this.pictype);
		map.put("lockstate", this.lockstate);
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
