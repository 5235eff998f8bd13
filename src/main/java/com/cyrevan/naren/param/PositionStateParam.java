/*
 * Queries state for one position under an authenticated account, optionally narrowed to another
 * user and a state filter, and serializes it as a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PositionStateParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_auth_id = "";
	public String position_id = "";
	public String alternate_user_id = "";
	public String state_filter = "";

	public PositionStateParam() {
	}

	/**
	 * The inherited credentials stampie and password follow user_auth_id. Every own field defaults
	 * to an empty string, so unused filters are sent empty, such as state_filter=.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_auth_id=" + this.user_auth_id;
		param += "&stampie=" + this.stampie;
		param += "&password=" + this.password;
		param += "&position_id=" + this.position_id;
		param += "&alternate_user_id=" + this.alternate_user_id;
		param += "&state_filter=" + this.state_filter;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
