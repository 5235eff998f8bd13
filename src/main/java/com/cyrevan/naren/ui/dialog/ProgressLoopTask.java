/*
 * Sleeps between steps, so it blocks whichever thread runs it. After 1.5 s it reports 0 through 99
 * to the loading dialog via postProgress, one value every 65 ms, about 6.5 s more.
 */
package com.cyrevan.naren.ui.dialog;

import android.app.Activity;

class ProgressLoopTask implements Runnable {
    final LoadingDialog host;
    final Activity activity;

    ProgressLoopTask(LoadingDialog host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
            int i = 0;
            while (i <= 99) {
                Thread.sleep(65L);
                this.host.postProgress(this.activity, i);
                i = i + 1;
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop early and leaves the last reported value in place.
            e.printStackTrace();
        }
    }
}
