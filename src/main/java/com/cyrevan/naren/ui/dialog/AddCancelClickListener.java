/*
 * Sends clicks on a ButtonDialog's two action views to a ConfirmDialogListener, closing the dialog
 * first; AlertDialogs uses it for the cancel-icon and custom-view confirm dialogs.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.R;

final class AddCancelClickListener implements View.OnClickListener {
    private final ButtonDialog build;
    private final ConfirmDialogListener callback;

    AddCancelClickListener(ButtonDialog build, ConfirmDialogListener callback) {
        this.build = build;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // isLL maps to rightButtonCallBack and noLL to leftButtonCallBack, and any other id is
        // ignored. callback must be non-null, or the click throws after the dialog has already
        // closed.
        switch (v.getId()) {
            case R.id.isLL:

                build.dismiss();
                callback.rightButtonCallBack();
                break;
            case R.id.noLL:
                build.dismiss();
                callback.leftButtonCallBack();
                break;
        }
    }
}
