/*
 * Confirm-button handler for the countdown dialog. It closes the dialog and then fires the
 * countdown callback, the same result as the timer reaching zero.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class CountDownConfirmListener implements View.OnClickListener {
    final CountDownDialog dialog;

    CountDownConfirmListener(CountDownDialog countDownDialog) {
        this.dialog = countDownDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.countDownCallback != null) {
            this.dialog.countDownCallback.onCountDown();
        }
    }
}
