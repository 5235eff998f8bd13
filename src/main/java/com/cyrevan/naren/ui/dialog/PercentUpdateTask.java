/*
 * Sets the loading dialog's loading view to one percent value, fixed at construction.
 */
package com.cyrevan.naren.ui.dialog;

class PercentUpdateTask implements Runnable {
    final LoadingDialog host;
    final int percent;

    PercentUpdateTask(LoadingDialog host, int percent) {
        this.host = host;
        this.percent = percent;
    }

    @Override
    public void run() {
        this.host.loadingView.setPercent(this.percent);
    }
}
