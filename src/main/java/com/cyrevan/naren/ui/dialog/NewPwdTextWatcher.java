package com.cyrevan.naren.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown on the new-password field of ChangePasswordDialogManager as soon as the user edits it.
 */
class NewPwdTextWatcher implements TextWatcher {
    final ChangePasswordDialogManager owner;

    NewPwdTextWatcher(ChangePasswordDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.newPwdLayout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
