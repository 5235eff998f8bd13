/*
 * Toggles visibility of the new-password field in the change-password dialog by passing its toggle
 * view and edit text to CommonDataUtils.showPwd.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.utils.CommonDataUtils;

class PasswordEyeListener implements View.OnClickListener {
    final ChangePasswordDialogManager owner;

    PasswordEyeListener(ChangePasswordDialogManager changePasswordDialogManager) {
        this.owner = changePasswordDialogManager;
    }

    @Override
    public void onClick(View v) {
        CommonDataUtils.showPwd(this.owner.activity, this.owner.newPwdToggle, this.owner.newPwdEdit);
    }
}
