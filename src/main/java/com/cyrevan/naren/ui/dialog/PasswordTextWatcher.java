package com.cyrevan.naren.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown on the password field of SynresumeLoginDialog as soon as the user edits it.
 */
class PasswordTextWatcher implements TextWatcher {
    final SynresumeLoginDialog owner;

    PasswordTextWatcher(SynresumeLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.passwordLayout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
