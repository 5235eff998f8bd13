/*
 * Checks the change-password form when confirm is pressed. The new password goes to the callback
 * only if every check passes. Cancel dismisses the dialog.
 */
package com.cyrevan.naren.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.ValidationUtils;

class PasswordChangeClickListener implements View.OnClickListener {
    final ChangePasswordDialogManager owner;

    PasswordChangeClickListener(ChangePasswordDialogManager changePasswordDialogManager) {
        this.owner = changePasswordDialogManager;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.isLL) {
            String newPwd = this.owner.newPwdLayout.getEditText().getText().toString().trim();
            // The confirmation is not trimmed while the new password is, so a trailing space in
            // the confirmation makes the equality check fail.
            String confirmPwd = this.owner.confirmPwdLayout.getEditText().getText().toString();
            // Checks run in order and stop at the first failure, so only one field shows an error
            // at a time.
            if (TextUtils.isEmpty(newPwd)) {
                this.owner.showError(this.owner.newPwdLayout, "新密码为空");
            } else if (ValidationUtils.isNumeric(newPwd) && newPwd.length() <= 6) {
                this.owner.showError(this.owner.newPwdLayout, R.string.password_wrong);
            } else if (!ValidationUtils.isPassWord(newPwd)) {
                this.owner.showError(this.owner.newPwdLayout, R.string.password_wrong);
            } else if (TextUtils.isEmpty(confirmPwd)) {
                this.owner.showError(this.owner.confirmPwdLayout, "确认密码为空");
            } else if (newPwd.equals(confirmPwd)) {
                if (this.owner.callback != null) {
                    this.owner.callback.onConfirmpwd(confirmPwd);
                }
            } else {
                this.owner.showError(this.owner.confirmPwdLayout, "两次密码输入不一致");
            }
        } else if (v.getId() == R.id.noLL) {
            this.owner.dialog.dismiss();
        }
    }
}
