/*
 * Sends education-experience edits as a single params string alongside user_id and the device
 * fields.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class EditEducationExperienceParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String params = "";
	public String user_id = "";

	public EditEducationExperienceParam() {
		super();
	}

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		// params is appended exactly as the caller built it, with no encoding step here.
		url += "&params" + "=" + params;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
