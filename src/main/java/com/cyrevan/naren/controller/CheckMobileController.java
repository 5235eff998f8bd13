/*
 * Sends the stored mobile number, plus the common parameters, to the check-mobile endpoint through
 * the inherited request object. setMobile must be called before startRequest.
 */
package com.cyrevan.naren.controller;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseRequest;

/**
 * 校验手机号
 *
 */
public class CheckMobileController extends BaseRequest {

    private String mobile;

    public CheckMobileController(Context ctx) {
        super(ctx);
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }
    @Override
    public void startRequest() {
        request.setHttpPostType(18);
        List<NameValuePair> params = getCommonParams();
        params.add(new BasicNameValuePair("mobile", mobile));
        request.startHttpThread(context, buildUrl(ApiUrl.CHECK_MOBILE.getValue()), params, 1);
    }
}
