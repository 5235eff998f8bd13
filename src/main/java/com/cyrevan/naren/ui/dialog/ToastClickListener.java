/*
 * Button listener for the untitled toast dialog; only the noLL view is handled.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.R;

final class ToastClickListener implements View.OnClickListener {
    private final ButtonDialog build;
    private final ConfirmDialogListener callback;

    ToastClickListener(ButtonDialog build, ConfirmDialogListener callback) {
        this.build = build;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A noLL click dismisses the dialog and then calls rightButtonCallBack. Any other id does
        // nothing, and callback must be non-null.
        switch (v.getId()) {
            case R.id.noLL:
                build.dismiss();
                callback.rightButtonCallBack();
                break;
        }
    }
}
