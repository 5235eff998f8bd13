package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Builds the questionnaire request for one position, bounded by start and end questionnaire ids
 * and a page size, and authorised by the inherited password and stampie.
 */
public class InterViewParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_auth_id = "";
	public String position_id = "";
	public String start_questionnaire_id = "";
	public String end_questionnaire_id = "";
	public String countofpage = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_auth_id" + "=" + user_auth_id;
		url += "&position_id" + "=" + position_id;
		// The ids are sent verbatim; with the empty defaults the query holds
		// start_questionnaire_id= with no value.
		url += "&start_questionnaire_id" + "=" + start_questionnaire_id;

		url += "&end_questionnaire_id" + "=" + end_questionnaire_id;
		url += "&countofpage" + "=" + countofpage;

		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		url += "&password" + "=" + password;
		url += "&stampie" + "=" + stampie;
		return url;
	}
}
