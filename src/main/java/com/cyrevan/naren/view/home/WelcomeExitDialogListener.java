/*
 * Exit dialog callbacks for WelcomeActivity. The right button finishes the activity, and the left
 * button does nothing, so the activity keeps running.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class WelcomeExitDialogListener implements ConfirmDialogListener {
    final WelcomeActivity activity;

    WelcomeExitDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack() {
    }

    @Override
    public void rightButtonCallBack() {
        this.activity.finish();
    }
}
