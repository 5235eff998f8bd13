/*
 * Requests the action history of one position for an authenticated account, sending the inherited
 * stampie and password right after user_auth_id.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PositionActionHistoryParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_auth_id = "";
	public String position_id = "";

	public PositionActionHistoryParam() {
	}

	/**
	 * Both own fields default to empty strings, so an omitted position_id is sent as an empty
	 * value.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_auth_id=" + this.user_auth_id;
		param += "&stampie=" + this.stampie;
		param += "&password=" + this.password;
		param += "&position_id=" + this.position_id;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;
		return param;
	}

}
