/*
 * Show-password handler for the resume-sync login dialog. It passes the button captured at
 * construction and the dialog's password field to CommonDataUtils.showPwd. The field is read on
 * each click, so it is the one most recently bound by showDialog.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.utils.CommonDataUtils;

class PasswordVisibilityListener implements View.OnClickListener {
    final TextView passwordView;
    final SynresumeLoginDialog dialog;

    PasswordVisibilityListener(SynresumeLoginDialog synresumeLoginDialog, TextView view) {
        this.dialog = synresumeLoginDialog;
        this.passwordView = view;
    }

    @Override
    public void onClick(View v) {
        CommonDataUtils.showPwd(this.dialog.activity, this.passwordView, this.dialog.passwordEdit);
    }
}
