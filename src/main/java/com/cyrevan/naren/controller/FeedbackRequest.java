/*
 * Sends the user's feedback text to the feedback endpoint as a POST, with a progress dialog shown.
 * setText must be called before startRequest, or the text field is still null when the parameters
 * are built.
 */
package com.cyrevan.naren.controller;

import android.content.Context;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackRequest extends BaseRequest {

    private String text;

    public FeedbackRequest(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void startRequest() {
        request.setIsShowProgressDialog(true);
        // Post type 10 is set before the thread starts so it applies to this call; the other
        // requests in this package each set a different number.
        request.setHttpPostType(10);
        List<NameValuePair> params = getCommonParams();
        // userId from the base request is sent unchanged, whereas LogUploadRequest replaces an
        // empty id with "0".
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("text", text));
        request.startHttpThread(context, buildUrl(ApiUrl.URL_FEED_BACK.getValue()), params, 1);
    }

}
