/*
 * Routes a prompt's left button to LoginActivity and its right button to RegisterActivity, with no
 * extras, just as LoginRegisterCallback does; CommonDataUtils.isSubscription uses it for the
 * subscription prompt.
 */
package com.cyrevan.naren.utils;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;
import com.cyrevan.naren.view.home.LoginActivity;
import com.cyrevan.naren.view.home.RegisterActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

final class LoginRegisterCallbackImpl implements ConfirmDialogListener {
    final BaseActivity activity;

    LoginRegisterCallbackImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack() {
        activity.startActivity(LoginActivity.class, null);
    }

    @Override
    public void rightButtonCallBack() {
        activity.startActivity(RegisterActivity.class, null);
    }
}
