/*
 * Sets up a single-line Material autocomplete field for email input, with IME action Next and
 * suggestions from an EmailSuggestAdapter shown after one typed character. An EmailTextWatcher is
 * given the field and the same adapter.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

public class EmailAutoCompleteTextView extends MaterialAutoCompleteTextView {

    private EmailAutoCompleteTextView self = this;

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        self.setSingleLine(true);
        self.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        EmailSuggestAdapter adapter = new EmailSuggestAdapter(context);

        self.setAdapter(adapter);
        self.setThreshold(1);
        self.addTextChangedListener(new EmailTextWatcher(this, adapter));
    }

}
