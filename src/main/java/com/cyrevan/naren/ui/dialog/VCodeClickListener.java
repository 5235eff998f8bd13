/*
 * Handles the verification-code dialog's buttons. Confirm rejects an empty trimmed code with an
 * error on the field and keeps the dialog open. Otherwise it passes the code to the callback and
 * dismisses. Cancel only dismisses.
 */
package com.cyrevan.naren.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.cyrevan.naren.R;

class VCodeClickListener implements View.OnClickListener {
    final SynresumeVCodeDialog dialog;

    VCodeClickListener(SynresumeVCodeDialog synresumeVCodeDialog) {
        this.dialog = synresumeVCodeDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.isLL) {
            String code = this.dialog.vcodeLayout.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                this.dialog.showError(this.dialog.vcodeLayout, "验证码为空");
                return;
            } else {
                if (this.dialog.callback != null) {
                    this.dialog.callback.onSynresumeVCode(code);
                }
                // Dismisses even when no callback is set, and the code is then dropped.
                this.dialog.dialog.dismiss();
                return;
            }
        }
        if (v.getId() == R.id.noLL) {
            this.dialog.dialog.dismiss();
        }
    }
}
