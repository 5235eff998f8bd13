/*
 * Asks for the details of a single position as seen by a given user, serialized as a short GET
 * query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PositionDetailParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String position_id;

	public PositionDetailParam() {
	}

	/**
	 * user_id and position_id default to null; if unset, either is sent as the text null.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&position_id=" + this.position_id;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
