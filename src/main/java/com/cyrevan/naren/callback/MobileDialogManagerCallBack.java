package com.cyrevan.naren.callback;

/**
 * Gets what the mobile/SMS dialog collected: mobile number, old and new password, SMS code and
 * e-mail (view/home/SettingActivity, password reset).
 */
public interface MobileDialogManagerCallBack {

    void getDataSuccess(String mobile, String oldPassword, String newPassword,
            String verCode, String email);
}
