/*
 * Handles the two buttons of the resume-sync login dialog. Confirm needs a non-empty trimmed
 * username and a non-empty password. The first empty field gets an error and the dialog stays
 * open. When both are present they go to the callback and the dialog is dismissed. Cancel only
 * dismisses.
 */
package com.cyrevan.naren.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.cyrevan.naren.R;

class LoginClickListener implements View.OnClickListener {
    final SynresumeLoginDialog dialog;

    LoginClickListener(SynresumeLoginDialog synresumeLoginDialog) {
        this.dialog = synresumeLoginDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.isLL) {
            String username = this.dialog.usernameLayout.getEditText().getText().toString().trim();
            // The password is not trimmed, so surrounding spaces are kept and a password of only
            // spaces passes the empty check.
            String password = this.dialog.passwordLayout.getEditText().getText().toString();
            if (TextUtils.isEmpty(username)) {
                this.dialog.showError(this.dialog.usernameLayout, "用户名为空");
                return;
            } else if (TextUtils.isEmpty(password)) {
                this.dialog.showError(this.dialog.passwordLayout, "密码为空");
                return;
            } else {
                if (this.dialog.callback != null) {
                    this.dialog.callback.onSynresume(username, password);
                }
                this.dialog.dialog.dismiss();
                return;
            }
        }
        if (v.getId() == R.id.noLL) {
            this.dialog.dialog.dismiss();
        }
    }
}
