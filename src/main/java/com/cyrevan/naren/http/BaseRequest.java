/*
 * Base for HTTP requests that collects subclass parameters plus fixed device and login fields, and
 * reports the outcome of its own HttpLoader. The constructor makes this object an observer of a
 * new loader. When the loader notifies, update calls the ResultListener's onSuccess with the
 * result text if StringUtils.isNotNull accepts it, and onFail otherwise. Subclasses supply
 * startRequest and may override getExtraParams.
 */
package com.cyrevan.naren.http;

import android.content.Context;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.request.HttpLoader;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DeviceInfo;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.crypto.Md5Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络访问工具类
 */
public abstract class BaseRequest implements Observer {
    /**
     * 前端平台标识 android,ios
     */
    protected String platform = "android";
    /**
     * 手机的IMEI
     */
    protected String imei = DeviceInfo.getInstance().guid;
    /**
     * 客户端版本号
     */
    protected String appVersion = AppPreferences.getInstance().getPreferences("version", "1.00");
    /**
     * 时间戳
     */
    protected String timestamp = String.valueOf(System.currentTimeMillis());
    /**
     * password密码:MD5(MD5(password)+timestamp);password为用户登录的密码
     */
    protected String hashedPassword = Md5Utils.getMD5(Md5Utils.getMD5(AppPreferences.getInstance().getPreferences("password", "")) + timestamp);
    /**
     * 用户ID
     */
    protected String userId = CommonDataUtils.getUserId();

    protected Context context;
    protected HttpLoader request;
    /**
     * 请求结果的监听接口
     */
    protected ResultListener listener;

    public BaseRequest(Context context) {
        this.context = context;
        request = new HttpLoader();
        // Without this registration update never runs, so the listener is never called.
        request.addObserver(this);
    }

    /**
     * 拼接url前缀和后缀
     *
     * @param url url后缀
     * @return url前缀和后缀 的拼接
     */
    protected String buildUrl(String url) {
        // Plain concatenation: any separator must already be in the prefix or the suffix.
        return ApiUrl.COMMON_URL.getValue() + url;
    }

    /**
     * 获取通用参数,每个接口都得包含的字段:password,timestamp,platform,imei,appVersion
     */
    protected List<NameValuePair> getCommonParams() {
        // Extras come first and the common fields are appended to the same list, so getExtraParams
        // must return a list that supports add.
        List<NameValuePair> nameValuePairs = getExtraParams();
        // The timestamp and the hashed password were both fixed when this object was built, so
        // repeated calls send the same pair.
        nameValuePairs.add(new BasicNameValuePair("stampie", timestamp));
        nameValuePairs.add(new BasicNameValuePair("password", hashedPassword));
        nameValuePairs.add(new BasicNameValuePair("sys", platform));
        nameValuePairs.add(new BasicNameValuePair("imei", imei));
        nameValuePairs.add(new BasicNameValuePair("appversion", appVersion));
        return nameValuePairs;
    }

    /**
     * 获取额外的参数，子类实现重写
     */
    protected List<NameValuePair> getExtraParams() {
        // Returns a new empty list on each call, so by default only the five common fields are
        // sent.
        return new ArrayList<>();
    }


    /**
     * 开始执行请求，子类需实现
     */
    public abstract void startRequest();

    /**
     * 监听结果
     */
    public void setMyObserverUpadteLinstener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast relies on the constructor's loader being the only Observable this object is
        // registered with.
        HttpLoader loader = (HttpLoader) o;
        // With no listener set, the result is dropped silently in both branches.
        if (StringUtils.isNotNull(loader.getHttpResult())) {
            if (listener != null)
                listener.onSuccess(loader.getHttpResult());
        } else {
            if (listener != null)
                listener.onFail();
        }
    }
}
