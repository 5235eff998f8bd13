/*
 * Builds the follow or unfollow request; addorremove is a string, so the caller chooses its exact
 * text, and the location and paging fields travel with it.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class FollowParam extends BaseParam {

	private static final long serialVersionUID = 1L;

	public String my_user_id;
	public String follow_user_id;
	public String addorremove;
	public String latitude;
	public String longitude;
	public String page_index;
	public String countofpage;

	@Override
	public String toGetParam() {
		String url = "";
		// Every field here defaults to null, so an unset latitude, for instance, is sent as
		// latitude=null.
		url += "my_user_id" + "=" + my_user_id;
		url += "&follow_user_id" + "=" + follow_user_id;
		url += "&addorremove" + "=" + addorremove;
		url += "&latitude" + "=" + latitude;

		url += "&longitude" + "=" + longitude;
		url += "&page_index" + "=" + page_index;
		url += "&countofpage" + "=" + countofpage;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}

}
