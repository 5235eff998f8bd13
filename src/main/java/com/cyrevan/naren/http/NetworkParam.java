/*
 * Describes one network request: a request-type key, the parameter object, the response, and
 * per-request settings such as URL, timeout, retry count and cache file. The constructor turns
 * null inputs into defaults and derives the URL from the parameter's requesttype. equals and
 * hashCode compare only key and param, and the static convertParameter builds a single URL-encoded
 * name=value pair.
 */
package com.cyrevan.naren.http;

import android.text.TextUtils;

import com.cyrevan.naren.config.ApiUrl;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;

/** 网络请求基础类 */
public class NetworkParam implements Serializable {

    public RequestType key = RequestType.EMPTY;

    public BaseParam param;

    public BaseResponse response;
    
    public Serializable attachment;         // 网络请求参数中需要传递的其它参数

    public String url = "";
    public boolean followRedirect = false;
    public boolean isAsync = false;
    public String tag = "";
    public int retryCount = 0;
    public int timeout = 10000;
    public File cacheFile = null;
    public boolean isCached = false;
    public String body;
    public final String prefix = "";


    public NetworkParam(BaseParam param, RequestType key) {
        try {
            // A null key becomes RequestType.EMPTY and a null param becomes an EmptyParam, so the
            // requesttype read just below needs no null check.
            this.key = key == null ? RequestType.EMPTY : key;
            this.param = (param != null) ? param : new EmptyParam(this);
            // Type 0 selects the plain base URL and 1 the HTTPS one, with the type number itself
            // appended; e.g. requesttype 1 gives the COMMON_HTTPS_URL value followed by "1". Any
            // other value leaves url as the empty string.
            if (this.param.requesttype == 0) {
                this.url = ApiUrl.COMMON_URL.getValue() + this.param.requesttype;
            } else if (this.param.requesttype == 1) {
                this.url = ApiUrl.COMMON_HTTPS_URL.getValue() + this.param.requesttype;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the name is null or the value is null or empty. Otherwise the value is
     * URL-encoded as UTF-8, e.g. ("q", "a b") gives "q=a+b". If encoding throws, the pair is still
     * emitted with an empty value.
     */
    public static String convertParameter(String parameterName, String parameterValue, String charset) {
        if ((parameterName == null) || TextUtils.isEmpty(parameterValue)) {
            return "";
        }
        String encodedValue;
        try {
            encodedValue = URLEncoder.encode(parameterValue, "utf-8");
        } catch (Throwable e) {
            e.printStackTrace();
            encodedValue = "";
        }
        return parameterName + "=" + encodedValue;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only key and param take part in equality, matching hashCode; url, timeout and the other
        // settings are ignored.
        NetworkParam other = (NetworkParam) obj;
        if (this.key != other.key) {
            return false;
        }
        if (this.param == null) {
            if (other.param != null) {
                return false;
            }
        } else if (!this.param.equals(other.param)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.key == null) ? 0 : this.key.hashCode());
        result = prime * result + ((this.param == null) ? 0 : this.param.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        return String.format("NetworkParam [key=%s, param=%s]", key, param);
    }


}
