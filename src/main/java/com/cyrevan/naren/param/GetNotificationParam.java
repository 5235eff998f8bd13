package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Marks itself as a GET request and supplies a query string that already starts with '?', carrying
 * uid under the name user_id together with sys and imei.
 */
public class GetNotificationParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String uid = "";

	@Override
	public boolean isGet() {
		return true;
	}

	@Override
	public String toGetUrlParam() {
		String url = "";
		url += "?user_id=" + uid;
		url += "&sys=" + sys;
		url += "&imei=" + imei;
		return url;
	}
}
