/*
 * Handles the dialog from showNotifyDialog: the left button finishes the activity, first opening
 * LoginActivity with no extras when isLogin is set, and the right button keeps the user on the
 * screen.
 */
package com.cyrevan.naren.utils;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;
import com.cyrevan.naren.view.home.LoginActivity;

class NotifyDialogCallback implements ConfirmDialogListener {

    final AuthCodeController controller;
    final boolean isLogin;

    NotifyDialogCallback(AuthCodeController controller, boolean flag) {
        super();
        this.controller = controller;
        isLogin = flag;
    }

    @Override
    public void leftButtonCallBack() {
        if (isLogin) {
            controller.activity.startActivity(LoginActivity.class, null);
        }
        controller.activity.finish();
    }

    @Override
    public void rightButtonCallBack() {

    }
}
