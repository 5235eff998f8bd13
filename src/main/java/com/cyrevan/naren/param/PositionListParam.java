/*
 * Requests a page of positions near a latitude and longitude for a user and serializes the request
 * into a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PositionListParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String latitude;
	public String longitude;
	public String page_index;
	public String countofpage;

	public PositionListParam() {
	}

	/**
	 * Paging values are plain strings chosen by the caller; for example 1 and 20 give
	 * page_index=1&countofpage=20.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&latitude=" + this.latitude;
		param += "&longitude=" + this.longitude;
		param += "&page_index=" + this.page_index;
		param += "&countofpage=" + this.countofpage;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
