/*
 * One tick of the countdown dialog's timer, run on the dialog's handler.
 */
package com.cyrevan.naren.ui.dialog;

class CountDownTicker implements Runnable {
    final CountDownDialog dialog;

    CountDownTicker(CountDownDialog countDownDialog) {
        this.dialog = countDownDialog;
    }

    @Override
    public void run() {
        // Reschedules itself every second until the dialog stops
        this.dialog.handler.postDelayed(this, 1000);
        // The value is shown before it is decremented. Starting at 5, the title reads 5, 4, 3, 2,
        // 1, and the tick that shows 1 drops the count to 0.
        this.dialog.title.setText(String.valueOf(this.dialog.secondsLeft) + "s后" + this.dialog.suffix);
        CountDownDialog countDownDialog = this.dialog;
        countDownDialog.secondsLeft--;
        if (this.dialog.secondsLeft == 0) {
            // Dismissing stops the dialog, and its onStop removes the repost made above.
            this.dialog.dismiss();
            if (this.dialog.countDownCallback != null) {
                this.dialog.countDownCallback.onCountDown();
            }
        }
    }
}
