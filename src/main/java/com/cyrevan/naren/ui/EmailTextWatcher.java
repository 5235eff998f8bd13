/*
 * Rebuilds the suggestion list after every edit. It clears the adapter's list, then, if the text
 * contains '@', adds the text completed with each configured suffix that begins with the part from
 * the last '@' onward. Finally it notifies the adapter.
 */
package com.cyrevan.naren.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrevan.naren.R;

/**
 * 监听当前输入字符串，根据此String动态改变suggestview的Adapter
 *
 */
class EmailTextWatcher implements TextWatcher {
    final EmailAutoCompleteTextView autoCompleteView;
    final EmailSuggestAdapter adapter;

    EmailTextWatcher(final EmailAutoCompleteTextView autoCompleteView,
                         final EmailSuggestAdapter adapter) {
        this.autoCompleteView = autoCompleteView;
        this.adapter = adapter;

    }
    @Override
    public void afterTextChanged(final Editable s) {
        final String[] email_suffix =
            autoCompleteView.getResources().getStringArray(R.array.email_suffix);
        final String s1 = s.toString();
        // The list is cleared on every edit, so empty text, or text without '@', leaves no
        // suggestions.
        this.adapter.getListString().clear();

        if(s1.length() > 0){
            for (int i = 0; i < email_suffix.length; i++)
            {
                final String item = email_suffix[i];
                String temp = "";
                final int index = s1.lastIndexOf("@");
                if (index >= 0) {
                    temp = s1.substring(index);
                    if (item.startsWith(temp)) {
                        final String result = item.substring(temp.length());
                        this.adapter.getListString().add(s1 + result);
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }
}
