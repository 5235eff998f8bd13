/*
 * Handles the two choices of a password recovery picker on SettingActivity. It sets the activity's
 * shared isResetMode flag before opening the dialog for the chosen route.
 */
package com.cyrevan.naren.view.home;

import android.annotation.SuppressLint;

import com.cyrevan.naren.callback.ItemCallback;
import com.cyrevan.naren.ui.dialog.AlertDialogs;

class ForgetPasswordChoiceListener implements ItemCallback {
    final SettingActivity activity;

    ForgetPasswordChoiceListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void oneItemCallback() {
        this.activity.isResetMode = true;
        this.activity.showMobileSmsDialog("手机号找回密码", "取消", "确定",
                "forgetpwd");
    }

    @SuppressLint("NewApi")
    @Override
    public void twoItemCallback() {
        this.activity.isResetMode = false;
        AlertDialogs.showAlertDialogEditView(this.activity.activity,
                new ForgetPasswordEmailListener(this), "邮箱找回密码", "取消",
                "发送邮件", 0, "forgetpwd", "");
    }
}
