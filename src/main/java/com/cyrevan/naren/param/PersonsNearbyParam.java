/*
 * Collects the filters for a nearby-people search, such as location, paging, sex, age, height,
 * education and state, and turns them into a GET query string with the inherited device keys at
 * the end.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PersonsNearbyParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	/**
	 * user_id through sex, and userstate, have no default, so if the caller leaves one unset the
	 * query carries the text null for it; the remaining filters default to empty strings.
	 */
	public String user_id;
	public String latitude;
	public String longitude;
	public String page_index;
	public String countofpage;
	public String sex;
	public String filter_time = "";
	public String startage = "";
	public String endage = "";
	public String lheight = "";
	public String hheight = "";
	public String leducation = "";
	public String userstate;
	public String funcstate = "";

	public PersonsNearbyParam() {
	}

	/**
	 * Builds the query by plain concatenation in a fixed key order; for example user_id 5 and
	 * page_index 2 yield user_id=5 first and page_index=2 fourth.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "user_id=" + this.user_id;
		param += "&latitude=" + this.latitude;
		param += "&longitude=" + this.longitude;
		param += "&page_index=" + this.page_index;
		param += "&countofpage=" + this.countofpage;
		param += "&sex=" + this.sex;
		param += "&startage=" + this.startage;
		param += "&endage=" + this.endage;
		param += "&lheight=" + this.lheight;
		param += "&hheight=" + this.hheight;
		param += "&leducation=" + this.leducation;
		param += "&userstate=" + this.userstate;
		param += "&funcstate=" + this.funcstate;
		param += "&filter_time=" + this.filter_time;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
