/*
 * Uploads a log string to the log endpoint together with the common parameters and a user id.
 * setLog must run before startRequest, and the progress dialog setting is left as the base request
 * holds it.
 */
package com.cyrevan.naren.controller;

import android.content.Context;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LogUploadRequest extends BaseRequest {

    private String log;

    public LogUploadRequest(Context context) {
        super(context);
    }

    public void setLog(String log) {
        this.log = log;
    }

    @Override
    public void startRequest() {
        request.setHttpPostType(9);
        List<NameValuePair> params = getCommonParams();
        // An empty userId is sent as "0": "" becomes "0", while "123" is sent as is. A null userId
        // does not match, because "".equals(null) is false.
        params.add(new BasicNameValuePair("user_auth_id", "".equals(userId) ? String.valueOf(0) : userId));
        params.add(new BasicNameValuePair("content", log));
        request.startHttpThread(context, buildUrl(ApiUrl.UPLOAD_LOG.getValue()), params,
                1);
    }

}
