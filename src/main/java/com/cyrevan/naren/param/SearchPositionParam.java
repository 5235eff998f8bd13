/*
 * Carries a position search, filtered by location, income range, unit scale and type, trade,
 * position type, work location and keywords, and serializes it into a GET query string. The
 * leading identity part depends on isCompany.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class SearchPositionParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String user_id = "";
	public String user_auth_id = "";// 用户id,auth_id
	public String latitude = "";
	public String longitude = "";
	public String page_index = "";
	public String countofpage = "";
	public String low_income = "";
	public String high_income = "";
	public String unit_scale = "";
	public String unit_type = "";
	public String trade = "";
	public String position_type = "";
	public String worklocation = "";
	public String keywords = "";
	public String by_distance = "";
	public String admin_bole_id = "";

	/**
	 * Selects the identity block in toGetParam: true sends user_auth_id with the inherited stampie
	 * and password, false sends only user_id.
	 */
	public boolean isCompany = false;

	public SearchPositionParam() {
	}

	@Override
	public String toGetParam() {
		String param = "";
		// Each branch starts the string without an ampersand, and the shared &latitude= that
		// follows joins onto it; for example user_id 9 in the false branch gives
		// user_id=9&latitude=.
		if (isCompany) {
			param += "user_auth_id=" + this.user_auth_id;
			param += "&stampie=" + this.stampie;
			param += "&password=" + this.password;
		} else {
			param += "user_id=" + this.user_id;
		}
		param += "&latitude=" + this.latitude;
		param += "&longitude=" + this.longitude;
		param += "&page_index=" + this.page_index;
		param += "&countofpage=" + this.countofpage;
		param += "&low_income=" + this.low_income;
		param += "&high_income=" + this.high_income;
		param += "&unit_scale=" + this.unit_scale;
		param += "&unit_type=" + this.unit_type;
		param += "&trade=" + this.trade;
		param += "&position_type=" + this.position_type;
		param += "&worklocation=" + this.worklocation;
		// keywords is the one value routed through the inherited encode helper; after it the query
		// ends with sys, with no imei or appversion.
		param += "&keywords=" + encode(this.keywords);
		param += "&by_distance=" + this.by_distance;
		param += "&admin_bole_id=" + this.admin_bole_id;
		param += "&sys=" + this.sys;

		return param;
	}

}
