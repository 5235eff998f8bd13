/*
 * Receives the new password from a confirm dialog and sends either a change-password or a
 * forgot-password request. Both use the account and code captured at construction.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.ui.dialog.ConfirmPasswordCallback;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.StringUtils;

class SettingConfirmPasswordListener implements ConfirmPasswordCallback {
    final SettingActivity activity;

    final String account;
    final String code;

    SettingConfirmPasswordListener(SettingActivity activity, String account,
                                   String code) {
        this.activity = activity;
        this.account = account;
        this.code = code;
    }

    @Override
    public void onConfirmpwd(String password) {
        // Only a fromPage of exactly "setting" takes the change path, sending the stored
        // "password" preference (default empty) as the old password. Null or any other value sends
        // a forgot-password request with an empty email.
        if (StringUtils.isNotNull(this.activity.fromPage)
                && "setting".equals(this.activity.fromPage)) {
            this.activity.requestChangePassword(this.account, AppPreferences
                    .getInstance().getPreferences("password", ""), password,
                    this.code);
        } else {
            this.activity
                    .requestForgetPassword(this.account, password, this.code,
                            "");
        }
    }
}
