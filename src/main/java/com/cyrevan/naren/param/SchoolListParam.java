/*
 * Requests a page of schools filtered by country, province and education level and serializes the
 * request as a GET query string.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

public class SchoolListParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	public String country_code;// 国家
	public String hasprovince;// 是否带有省份列表
	public String province_code;// 省份
	public String edulevel;// 学历
	public String page_index;
	public String countofpage;

	public SchoolListParam() {
	}

	/**
	 * All fields start as null, so any filter the caller does not set is sent as the text null.
	 * hasprovince is a string, and its value is whatever the caller puts there.
	 */
	@Override
	public String toGetParam() {
		String param = "";
		param += "country_code=" + this.country_code;
		param += "&hasprovince=" + this.hasprovince;
		param += "&province_code=" + this.province_code;
		param += "&edulevel=" + this.edulevel;
		param += "&page_index=" + this.page_index;
		param += "&countofpage=" + this.countofpage;
		param += "&sys=" + this.sys;
		param += "&imei=" + this.imei;
		param += "&appversion=" + this.appversion;
		return param;
	}

}
