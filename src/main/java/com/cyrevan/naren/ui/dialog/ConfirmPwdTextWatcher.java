package com.cyrevan.naren.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown on the confirm-password field of ChangePasswordDialogManager as soon as the user edits it.
 */
class ConfirmPwdTextWatcher implements TextWatcher {
    final ChangePasswordDialogManager owner;

    ConfirmPwdTextWatcher(ChangePasswordDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.confirmPwdLayout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
