package com.cyrevan.naren.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.cyrevan.naren.R;

/**
 * Buttons of the edit dialog (AlertDialogs.showAlertDialogEditView). isLL dismisses and hands the
 * trimmed field text to rightButtonCallBack; noLL dismisses and calls leftButtonCallBack.
 */
final class EditViewClickListener implements View.OnClickListener {
    private final ButtonDialog build;
    private final EditDialogCallback callback;
    private final EditText edt;

    EditViewClickListener(ButtonDialog build, EditDialogCallback callback, EditText edt) {
        this.build = build;
        this.callback = callback;
        this.edt = edt;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isLL:
                build.dismiss();
                callback.rightButtonCallBack(edt.getText().toString().trim());
                break;
            case R.id.noLL:
                build.dismiss();
                callback.leftButtonCallBack();
                break;
        }
    }
}
