/*
 * Serves the favourite-position request: operation defaults to list, and position_id, page_index
 * and countofpage are always appended, empty or not, whichever operation is chosen.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class FavoritePositionListParam extends BaseParam {
	
	private static final long serialVersionUID = 1L;
	
	public String user_auth_id = "";
	/**
	 * A fresh instance sends operation=list unless the caller reassigns this field.
	 */
	public String operation = "list";

	public String position_id = "";
	public String page_index = "";
	public String countofpage = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_auth_id" + "=" + user_auth_id;
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		url += "&stampie" + "=" + stampie;
		url += "&password" + "=" + password;
		
		url += "&position_id" + "=" + position_id;
		url += "&operation" + "=" + operation;
		url += "&page_index" + "=" + page_index;
		url += "&countofpage" + "=" + countofpage;
		return url;
	}

}
