/*
 * Callback set that mirrors TextWatcher with the edited view passed first; DelegatingTextWatcher
 * calls it.
 */
package com.cyrevan.naren.ui;

import android.text.Editable;
import android.view.View;

public interface EditTextListener {
    public void onTextChanged(View edittext, CharSequence arg0, int arg1, int arg2, int arg3);
    public void beforeTextChanged(View edittext, CharSequence arg0, int arg1, int arg2, int arg3);
    public void afterTextChanged(View edittext, Editable s);
}
