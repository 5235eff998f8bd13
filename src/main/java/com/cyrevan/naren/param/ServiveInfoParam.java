/*
 * Builds a GET query string from the inherited device fields sys, imei and appversion alone; this
 * class declares no request fields of its own.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class ServiveInfoParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	
	public ServiveInfoParam() {
	}

	@Override
	public String toGetParam() {
		String param = "";
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;
		return param;
	}

}
