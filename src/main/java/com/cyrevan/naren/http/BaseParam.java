package com.cyrevan.naren.http;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.DeviceInfo;
import com.cyrevan.naren.utils.crypto.Md5Utils;

public abstract class BaseParam implements Transferable {

    private static final long serialVersionUID = 1L;

    public int requesttype = 0;
    public String sys = "android";
    public String imei = DeviceInfo.getInstance().guid;
    public String appversion = AppPreferences.getInstance().getPreferences(
            "version", "1.00");
    public String stampie = String.valueOf(System.currentTimeMillis());
    public String password = Md5Utils.getMD5(Md5Utils.getMD5(AppPreferences
            .getInstance().getPreferences("password", ""))
            + stampie);

    public boolean isPpecialText() {
        return false;
    }

    public boolean isGet() {
        return false;
    }

    public boolean isJson() {
        return false;
    }

    public String toGetParam() {
        return "";
    }

    public ArrayList<BasicNameValuePair> toGetParamPair() {
        return null;
    }

    public String toGetUrlParam() {
        return "";
    }

    public String toGetJson() {
        return "";
    }
}
