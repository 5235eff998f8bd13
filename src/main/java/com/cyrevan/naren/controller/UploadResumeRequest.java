/*
 * Uploads resume content, set through setHtml, together with its source and the user id to the
 * resume upload endpoint. Both setters should run before startRequest; otherwise the unset field
 * is still null when the parameters are built.
 */
package com.cyrevan.naren.controller;

import android.content.Context;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UploadResumeRequest extends BaseRequest {

    private String content;
    private String source;

    public UploadResumeRequest(Context context) {
        super(context);
    }

    public void setHtml(String html) {
        content = html;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void startRequest() {
        List<NameValuePair> params = getCommonParams();
        // Unlike LogUploadRequest, an empty userId is sent unchanged here.
        params.add(new BasicNameValuePair("user_auth_id", userId));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("source", source));
        // The post type only needs to be set before startHttpThread, so setting it after the
        // parameters are built is enough.
        request.setHttpPostType(16);
        request.startHttpThread(context, buildUrl(ApiUrl.UPLOAD_RESUME.getValue()), params, 1);
    }

}
