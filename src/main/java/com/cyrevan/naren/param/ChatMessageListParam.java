/*
 * Builds the query for fetching chat history between two users within a time window, with
 * starttime, endtime and msgcount passed through as given.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class ChatMessageListParam extends BaseParam {

	private static final long serialVersionUID = 1L;

	// the user_id you want to chat with
	public String user_id;
	// your user_id
	public String my_user_id;
	/**
	 * These have no defaults, so any left unset is sent as the literal text null, for example
	 * msgcount=null.
	 */
	public String starttime;
	public String endtime;
	public String msgcount;

	@Override
	public String toGetParam() {
		String url = "";

		url += "user_id" + "=" + user_id;
		url += "&my_user_id" + "=" + my_user_id;
		url += "&starttime" + "=" + starttime;
		url += "&endtime" + "=" + endtime;
		url += "&msgcount" + "=" + msgcount;
		   
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
