/*
 * Describes one page of a user's photo list, filtered by picture type and lock state, and
 * serializes it into a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PhotoListParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String pictype;
	public String lockstate;
	public String page_index;
	public String countofpage;

	public PhotoListParam() {
	
	}

	/**
	 * No field has a default, so any field the caller does not set is written as null. Values go
	 * in without encoding.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&pictype=" + this.pictype;
		param += "&lockstate=" + this.lockstate;
		param += "&page_index=" + this.page_index;
		param += "&countofpage=" + this.countofpage;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
