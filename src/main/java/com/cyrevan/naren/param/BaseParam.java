package com.cyrevan.naren.param;

import com.cyrevan.naren.http.Transferable;
import com.cyrevan.naren.utils.DeviceInfo;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 网络协议参数基类
 */
public abstract class BaseParam implements Transferable {
    private static final long serialVersionUID = 1L;

    public int requesttype;
    public String sys;
    public String imei;
    public String appversion;

    /**
     * Every request carries sys, imei and appversion. imei is filled from the guid in
     * DeviceInfo, and appversion is a fixed string.
     */
    public BaseParam() {
        super();
        sys = "android";
        imei = DeviceInfo.getInstance().guid;
        appversion = "2.20";
    }

    /***
     * 生成用于Get方式请求的参数字符串
     */
    public abstract String toGetParam();

    /**
     * 生成请求参数键值对列表
     */
    public abstract ArrayList<BasicNameValuePair> toGetParamPair();

	/*
	 *  是否转换为json参数发送
	 *  
	 */
	public boolean isJson() {
		// Subclasses override this to be sent as JSON; by default parameters go as key-value
		// pairs.
		return false;
	}

	/**
	 * Does nothing here; subclasses override it to read a response.
	 */
	public void parse(JSONObject json) {

	}
	
	

}
