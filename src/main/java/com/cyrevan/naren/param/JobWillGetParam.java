package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

/**
 * Requests a user's saved job intention by sending user_id alone, with no device or auth fields.
 */
public class JobWillGetParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		return url;
	}

}
