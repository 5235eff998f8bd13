/*
 * Holds the request fields that every parameter object carries: device id, app version, a
 * timestamp and a password hash derived from it. It also has hooks that subclasses override to
 * choose GET, JSON or form encoding. The defaults return false, empty strings or null, so
 * RequestStarter treats a subclass that overrides nothing as a non-GET request with no URL query.
 */
package com.cyrevan.naren.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
    /**
     * Captured once when the object is built. It must be declared before password, because field
     * initializers run in textual order and the hash below reads it.
     */
    public String stampie = String.valueOf(System.currentTimeMillis());
    /**
     * MD5 of the stored password's MD5 concatenated with stampie, so the hash changes with every
     * new parameter object.
     */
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

    /** URL-encodes a form value; null is sent as "null", as unencoded values are. */
    protected static String encode(String value) {
        try {
            // The catch only returns the raw text if the UTF-8 charset is unavailable.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Returns null by default, so callers must check for null unless a subclass overrides it.
     */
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
