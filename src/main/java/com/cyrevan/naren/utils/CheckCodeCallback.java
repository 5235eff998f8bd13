/*
 * Turns the server's registration-check reply into a message for the controller: err_code 100
 * becomes 600 (registered) and any other value 500 (not registered), delivered after three
 * seconds. A failed request only shows a notice and leaves the running countdown untouched.
 */
package com.cyrevan.naren.utils;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.http.ResultListener;

class CheckCodeCallback implements ResultListener {

    final AuthCodeController controller;

    CheckCodeCallback(AuthCodeController controller) {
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
        if (errCode == 100) {
            msg.what = 600;
        } else {
            msg.what = 500;
        }
        controller.uiHandler.sendMessageDelayed(msg, 3000L);
    }
}
