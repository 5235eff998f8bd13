/*
 * Forwards the date picker's sure-button click to a DatePickerCallback, along with the dialog and
 * the DatePickerHelper that holds the chosen date.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.utils.DatePickerHelper;

final class SureClickListener implements View.OnClickListener {
    private final DatePickerCallback sureCallback;
    private final DatePickDialog otherDialog;
    private final DatePickerHelper dateTimePicKDialog;

    SureClickListener(DatePickerCallback sureCallback, DatePickDialog otherDialog, DatePickerHelper dateTimePicKDialog) {
        this.sureCallback = sureCallback;
        this.otherDialog = otherDialog;
        this.dateTimePicKDialog = dateTimePicKDialog;
    }

    @Override
    public void onClick(View v) {
        // This listener never dismisses the dialog itself; the callback decides. A null callback
        // makes the button do nothing.
        if(sureCallback != null){
            sureCallback.onSureClick(otherDialog,dateTimePicKDialog);
        }
    }
}
