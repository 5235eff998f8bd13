/*
 * Button callbacks for the settings screen's confirm dialog. The right button asks SettingActivity
 * to send a logout request, and the left button does nothing.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class SettingExitDialogListener implements ConfirmDialogListener {
    final SettingActivity activity;

    SettingExitDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack() {
    }

    @Override
    public void rightButtonCallBack() {
        this.activity.requestLogout();
    }
}
