/*
 * Cancel-button handler for the countdown dialog; it dismisses the dialog without calling the
 * countdown callback.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class CountDownDismissClickListener implements View.OnClickListener {
    final CountDownDialog dialog;

    CountDownDismissClickListener(CountDownDialog countDownDialog) {
        this.dialog = countDownDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
