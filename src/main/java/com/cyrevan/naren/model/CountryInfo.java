package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class CountryInfo implements Transferable {
	private static final long serialVersionUID = 1L;

	public String country_code;//国家代码
	public String country_name;//国家名称
	public String hasprovince;//是否有 Y，有   N，没有
	public String count;//城市数量
	/**
	 * provinces is null until set. When hasprovince is N, the entries hold city codes and names.
	 */
	public ArrayList<ProvinceInfo> provinces;//城市的信息
	
	
	public static class ProvinceInfo implements Transferable {
		private static final long serialVersionUID = 1L;

		public String province_code;//省或市代码 如果有国家代表省的代码 没有国家，代表市的代码
		public String province_name;//省或市名称 如果有国家代表省的名字 没有国家，代表市的名字
	}
	
}
