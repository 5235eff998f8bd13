/*
 * Carries a reply code, a JSON result string, cookie text and an Android CookieManager. The
 * strings start empty and cookieManager starts null.
 */
package com.cyrevan.naren.model;

import android.webkit.CookieManager;

import com.cyrevan.naren.http.Transferable;

public class SynResumeResult implements Transferable {

	/**
	 * 返回码
	 */
	public int code;

	/**
	 * 返回信息，json格式
	 */
	public String result = "";
	/**
	 * cookie，这个是一个字符串
	 */
	public String cookies = "";
	public CookieManager cookieManager;

}
