/*
 * Carries the filters for a similar-people search, such as location, paging, age, trade, job, city
 * and work-history ranges, and serializes them into a GET query string for the request layer.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class PeopleSimilarParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as an empty string, so an unset filter is still sent, as an empty value
	 * such as sex=, rather than as the text null.
	 */
	public String user_id = "";
	public String latitude = "";
	public String longitude = "";
	public String page_index = "";
	public String countofpage = "";
	public String sex = "";
	public String filter_time = "";
	public String startage = "";
	public String endage = "";
	public String userstate = "";
	public String funcstate = "";
	public String trade = "";
	public String job = "";
	public String city = "";
	public String startwklife = "";// 开始工作时间
	public String endwklife = "";
	public String startwklifenum = "";// 工作时长
	public String endwklifenum = "";
	
	public PeopleSimilarParam() {
	}

	/**
	 * Keys are written in a fixed order that differs from the field order, with filter_time placed
	 * after the state fields. Values are appended as they are, without encoding. For example,
	 * user_id 7 with everything else empty gives a string starting user_id=7&latitude=&longitude=.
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
		param += "&trade=" + this.trade;
		param += "&job=" + this.job;
		param += "&city=" + this.city;
		param += "&startwklife=" + this.startwklife;
		param += "&startwklifenum=" + this.startwklifenum;
		param += "&endwklife=" + this.endwklife;
		param += "&endwklifenum=" + this.endwklifenum;
		param += "&userstate=" + this.userstate;
		param += "&funcstate=" + this.funcstate;
		param += "&filter_time=" + this.filter_time;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;

		return param;
	}

}
