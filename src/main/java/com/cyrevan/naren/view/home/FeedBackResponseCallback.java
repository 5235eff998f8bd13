/*
 * Handles the server reply to a feedback submission. It shows a toast in every case and closes
 * FeedBackActivity only on success.
 */
package com.cyrevan.naren.view.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.http.ResultListener;
import com.cyrevan.naren.utils.ToastUtils;

class FeedBackResponseCallback implements ResultListener {
    final FeedBackActivity activity;

    FeedBackResponseCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        ToastUtils.showCustom(this.activity.activity, "反馈失败！");
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Success needs both status "success" and err_code 0. For example,
            // {"status":"success","err_code":3} gives the failure toast and leaves the screen
            // open.
            JSONObject resultJson = (JSONObject) JSON.parse(result);
            String status = resultJson.getString("status");
            int errcode = resultJson.getIntValue("err_code");
            if (!status.equals("success") || errcode != 0) {
                ToastUtils.showCustom(this.activity.activity, "反馈失败！");
            } else {
                ToastUtils.showCustom(this.activity.activity, "反馈成功！");
                this.activity.finish();
            }
        } catch (Exception e) {
            // Unparseable text, a reply that is not a JSON object, or a missing status (null
            // before equals) all land here with the failure toast.
            ToastUtils.showCustom(this.activity.activity, "反馈失败！");
        }
    }
}
