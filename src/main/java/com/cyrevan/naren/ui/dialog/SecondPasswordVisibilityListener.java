/*
 * Toggles visibility of the confirm-password field in the change-password dialog via
 * CommonDataUtils.showPwd. It is the counterpart of the new-password listener.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.utils.CommonDataUtils;

class SecondPasswordVisibilityListener implements View.OnClickListener {
    final ChangePasswordDialogManager owner;

    SecondPasswordVisibilityListener(ChangePasswordDialogManager changePasswordDialogManager) {
        this.owner = changePasswordDialogManager;
    }

    @Override
    public void onClick(View v) {
        CommonDataUtils.showPwd(this.owner.activity, this.owner.confirmPwdToggle, this.owner.confirmPwdEdit);
    }
}
