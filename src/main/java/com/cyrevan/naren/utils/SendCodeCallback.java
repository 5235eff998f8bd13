/*
 * Maps the SMS server reply to a controller message after a two-second delay, reading submitting
 * at reply time. During a check, err_code 0 gives 300 and anything else 100; during a send, 0
 * gives 700 and anything else 800. dispatchMessage has no case for 700, so after a successful send
 * the running countdown is the only visible effect.
 */
package com.cyrevan.naren.utils;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.http.ResultListener;

class SendCodeCallback implements ResultListener {

    final AuthCodeController controller;

    SendCodeCallback(AuthCodeController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onFail() {
        DialogUtil.showCustom(controller.activity, "请求失败");
    }

    @Override
    public void onSuccess(String json) {
        JSONObject object = (JSONObject) JSON.parse(json);
        int errCode = object.getIntValue("err_code");
        Message msg = new Message();
        if (controller.submitting) {
            if (errCode == 0) {
                msg.what = 300;
            } else {
                msg.what = 100;
            }
        } else if (errCode == 0) {
            msg.what = 700;
        } else {
            msg.what = 800;
        }
        controller.uiHandler.sendMessageDelayed(msg, 2000L);
    }
}
