package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Serialises a paged message-list request carrying the user's id and coordinates, then the device
 * fields.
 */
public class MessageListParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id;
	public String latitude;
	public String longitude;
	public String page_index;
	public String countofpage;

	@Override
	public String toGetParam() {
		String url = "";
		// With no defaults, any field left unset appears as the text null in the query.
		url += "user_id" + "=" + user_id;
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
