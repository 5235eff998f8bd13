/*
 * Posts a phone number, operation, code and func value to the SMS verify endpoint along with the
 * common parameters. initData must be called first; each field is sent as stored, so any value
 * never set stays null.
 */
package com.cyrevan.naren.controller;

import android.content.Context;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SmsVerifyRequest extends BaseRequest {
    private String mobile;
    private String operation;
    private String code;
    private String func;

    public SmsVerifyRequest(Context context) {
        super(context);
    }
    /**
     * Stores the four values that startRequest sends; calling it again replaces all of them.
     */
    public void initData(String mobile, String operation, String code, String func) {

        this.mobile = mobile;
        this.operation = operation;
        this.code = code;
        this.func = func;
    }

    @Override
    public void startRequest() {
        // Post type 17 is set before the thread starts so it applies to this call.
        request.setHttpPostType(17);
        List<NameValuePair> params = getCommonParams();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("operation", operation));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("func", func));
        request.startHttpThread(context, buildUrl(ApiUrl.SMS_VERIFY.getValue()), params, 1);
    }
}
