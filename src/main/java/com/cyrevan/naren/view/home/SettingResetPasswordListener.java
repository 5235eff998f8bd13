/*
 * Takes the phone number and auth code from the mobile input dialog and passes both unchanged into
 * SettingActivity's change-password dialog.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.ui.dialog.MobileInputCallback;

class SettingResetPasswordListener implements MobileInputCallback {
    final SettingActivity activity;

    SettingResetPasswordListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMobile(String input, String authCode) {
        this.activity.showChangePasswordDialog("重新设定密码", "取消", "确定",
                input, authCode);
    }
}
