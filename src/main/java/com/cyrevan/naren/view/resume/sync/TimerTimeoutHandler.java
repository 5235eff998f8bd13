/*
 * Runs when the sync timer fires. It stops the controller's timer, reached through the
 * LoginWebViewClient, and, if a callback is set, delivers that controller's shared result with
 * code 2109.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.utils.TimerCallBack;

class TimerTimeoutHandler implements TimerCallBack {
    final LoginWebViewClient owner;

    TimerTimeoutHandler(LoginWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onTimerCallBack() {
        owner.owner.syncTimer.stopTimer();
        if (owner.owner.callback != null) {
            // timeout
            owner.owner.result.code = 2109;
            owner.owner.callback.onHtml(owner.owner.result);
        }
    }
}
