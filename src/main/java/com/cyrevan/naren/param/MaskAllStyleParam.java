/*
 * Sends only the shared BaseParam values; its query string is sys=android&imei= followed by the
 * device guid.
 */
package com.cyrevan.naren.param;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 全部面具的封面例图接口参数
 * 
 * 
 */
public class MaskAllStyleParam  extends BaseParam {

	@Override
	public String toGetParam() {
		String para = "";
		para += "sys=" + sys ;
		para += "&imei=" + imei ;		
		return para;
	}

	@Override
	public ArrayList<BasicNameValuePair> toGetParamPair() {
		
		return null;
	}		
	

}
