/*
 * Adapts Android's TextWatcher to EditTextListener, forwarding each callback together with the
 * EditText being watched. setMyOnTextWatcher must be called first, because it stores both targets
 * and registers this watcher on the EditText. Until a listener is set, events are dropped.
 */
package com.cyrevan.naren.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DelegatingTextWatcher implements TextWatcher {

    public void afterTextChanged(final Editable arg0) {
        if (this.listener != null) {
            this.listener.afterTextChanged(this.editText, arg0);
        }
    }

    public void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2,
            final int arg3) {
        if (this.listener != null) {
            this.listener.beforeTextChanged(this.editText, arg0, arg1, arg2, arg3);
        }
    }

    public void onTextChanged(final CharSequence arg0, final int arg1, final int arg2,
            final int arg3) {
        if (this.listener != null) {
            this.listener.onTextChanged(this.editText, arg0, arg1, arg2, arg3);
        }
    }

    /**
     * A later call replaces the stored listener and EditText and adds the watcher to the new
     * EditText. It does not remove the watcher from an earlier EditText.
     */
    public void setMyOnTextWatcher(final EditTextListener listener, final EditText editText) {
        this.listener = listener;
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    private EditTextListener listener;
    private EditText editText;

}
