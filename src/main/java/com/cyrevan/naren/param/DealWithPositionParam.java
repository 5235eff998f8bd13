/*
 * Sends an accept, deny or delete decision on one position for a user, as an '&'-joined query
 * string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class DealWithPositionParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String position_id;
	public String operation;
	/**
	 * Operation codes go out as the strings 1, 2 and 3; toGetParam does not check operation
	 * against them, and appversion is not appended.
	 */
	public static final String OPERATION_ACCEPT = "1";
	public static final String OPERATION_DENY = "2";
	public static final String OPERATION_DELETE = "3";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		url += "&position_id" + "=" + position_id;
		url += "&operation" + "=" + operation;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		return url;
	}

}
