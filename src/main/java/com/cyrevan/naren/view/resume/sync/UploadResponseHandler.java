/*
 * Turns the upload request's outcome into SynResumeController.onSyncState calls, always passing
 * false as the last argument. A transport failure or a reply that cannot be parsed reports failure
 * with a generic upload-failed message. Otherwise err_code 0 reports success with an empty
 * message, and any other value reports failure with the server's err_msg.
 */
package com.cyrevan.naren.view.resume.sync;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.http.ResultListener;

class UploadResponseHandler implements ResultListener {
    final SynResumeController owner;

    UploadResponseHandler(SynResumeController owner) {
        this.owner = owner;
    }

    @Override
    public void onFail() {
        owner.onSyncState(SyncStatus.SYN_FAIL, "上传失败，请稍后重试", false);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject rootObject = (JSONObject) JSON.parse(result);
            int errcode = rootObject.getIntValue("err_code");
            String errmsg = rootObject.getString("err_msg");
            if (errcode == 0) {
                owner.onSyncState(SyncStatus.SYN_SUCCESS, "", false);
            } else {
                owner.onSyncState(SyncStatus.SYN_FAIL, errmsg, false);
            }
        } catch (Exception e) {
            owner.onSyncState(SyncStatus.SYN_FAIL, "上传失败，请稍后重试", false);
        }
    }
}
