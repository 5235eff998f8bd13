/*
 * Names one work-experience entry of a user for deletion, sending user_id, experience_id, imei and
 * appversion but not sys.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class DeleteWorkExperienceParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id = "";
	public String experience_id = "";

	public DeleteWorkExperienceParam() {
		super();
	}

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		url += "&experience_id" + "=" + experience_id;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		return url;
	}
}
