package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Requests one page of new opportunities for user_auth_id, paged by page_index and countofpage and
 * authorised by the inherited password and stampie; appversion is not sent.
 */
public class NewOpportunityParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_auth_id = "";
	public String page_index = "";
	public String countofpage = "";

	public NewOpportunityParam() {
		super();
	}

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_auth_id" + "=" + user_auth_id;
		url += "&page_index" + "=" + page_index;
		url += "&countofpage" + "=" + countofpage;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&password" + "=" + password;
		url += "&stampie" + "=" + stampie;
		return url;
	}
}
