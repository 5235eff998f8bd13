/*
 * Forwards every message on the creating thread's looper to the controller's dispatchMessage, so
 * callbacks and the countdown update views only through that method.
 */
package com.cyrevan.naren.utils;

import android.os.Handler;
import android.os.Message;

class AuthCodeHandler extends Handler {

    final AuthCodeController controller;

    AuthCodeHandler(AuthCodeController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        controller.dispatchMessage(message);
    }
}
