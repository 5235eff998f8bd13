/*
 * Builds the city-list query from the shared device fields followed by simple, which defaults to
 * the empty string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class CityListParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String simple = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "&sys" + "=" + sys;
		url += "&imei" + "=" + imei;
		url += "&appversion" + "=" + appversion;
		url += "&simple" + "=" + simple;
		return url;
	}
}
