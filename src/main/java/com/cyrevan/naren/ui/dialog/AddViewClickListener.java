package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.R;

/**
 * Buttons of the dialog with a caller's content view (AlertDialogs.showAlertDialogAddView). isLL
 * maps to rightButtonCallBack and noLL to leftButtonCallBack; the dialog is dismissed first.
 */
final class AddViewClickListener implements View.OnClickListener {
    private final ButtonDialog build;
    private final ConfirmDialogListener callback;

    AddViewClickListener(ButtonDialog build, ConfirmDialogListener callback) {
        this.build = build;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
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
