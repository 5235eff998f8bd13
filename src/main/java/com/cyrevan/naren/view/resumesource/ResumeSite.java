package com.cyrevan.naren.view.resumesource;

public enum ResumeSite {

	WUYIJOB_SOURCE("j51"), // 51job
	JOB("http://m.51job.com"), // 51job主地址
	JOB_LOGIN_REQUEST("http://m.51job.com/ajax/my/login.ajax.php"), // 51job登录请求地址
	JOB_MYRESUME("http://m.51job.com/resume/myresume.php"),// 51job简历首页
	JOB_RESUMEPREVIEW("http://m.51job.com/resume/resumepreview.php?resumeid="),// 51job简历
	JOB_RESUME_REFRESH_VCODE("http://m.51job.com/ajax/in/getverifycode.ajax.php?type=3&time="),// 51job登录,刷新验证码
	ZHILIAN_SOURCE("zhaopin"), // zhilian
	ZHILIAN("http://m.zhaopin.com/"),// zhilian主地址
	ZHILIAN_LOGININDEXT("http://m.zhaopin.com/account/login?prevUrl=http%3A//m.zhaopin.com/"), // zhilian登录首页
	ZHILIAN_LOGIN_REQUEST("http://m.zhaopin.com/account/logon"), // zhilian登录请求地址
	ZHILIAN_MYRESUME("http://m.zhaopin.com/resume/index"),// zhilian简历首页
	ZHILIAN_RESUMEPREVIEW("http://m.zhaopin.com"),// zhilian简历
	ZHILIAN_VCODE("http://m.zhaopin.com/account/getrval"), // zhilian登录,vkey获取地址,get请求
	ZHILIAN_VCODE_PICTUREURL("http://m.zhaopin.com/account/getvalidcode?r="), // zhilian登录,验证码获取,get请求
	LIEPIN_SOURCE("liepin"), // liepin
	LIEPIN("http://www.liepin.com/"),// liepin
	LIEPIN_LOGIN_REQUEST("http://www.liepin.com/user/ajaxlogin/"), // liepin登录请求地址
	LIEPIN_MYRESUME("http://c.liepin.com/resume/getdefaultresume/");// liepin简历

	private final String value;



	/**
	 * 设置枚举值
	 * 
	 * @param coderx
	 */
	private ResumeSite(String coderx) {
		value = coderx;
	}

	/**
	 * 获取枚举值
	 * 
	 * @return
	 */
	public String getValue() {
		return url(value);
	}

	/**
	 * A site address as the app uses it. The setting naren.sites.base ("http://host:port", unset by
	 * default) points every site at one stand-in, each site under /its host/; unset, the address is
	 * the site itself. Values that are no http address (the source codes) stay as they are.
	 */
	public static String url(String address) {
		String base = System.getProperty("naren.sites.base");
		if (base == null || !address.startsWith("http://")) {
			return address;
		}
		return base + "/" + address.substring("http://".length());
	}
}
