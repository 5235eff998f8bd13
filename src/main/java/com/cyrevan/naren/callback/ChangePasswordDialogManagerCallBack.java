package com.cyrevan.naren.callback;

/**
 * Gets what the change-password dialog collected: old password, new password, verification code
 * and account (view/home/SettingActivity).
 */
public interface ChangePasswordDialogManagerCallBack {

    void getDataSuccess(String oldpwd, String pwd, String vercode, String email);
}
