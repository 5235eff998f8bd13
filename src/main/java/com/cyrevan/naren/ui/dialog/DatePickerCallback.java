package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.utils.DatePickerHelper;

/**
 * Called by the date picker dialog's sure button with the dialog and the helper that holds the
 * picked date. The dialog stays open until the callback dismisses it.
 */
public interface DatePickerCallback {
    void onSureClick(BaseDialog dialog, DatePickerHelper picker);
}
