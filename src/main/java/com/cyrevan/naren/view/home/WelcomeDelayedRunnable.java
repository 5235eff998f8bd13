/*
 * Posts the activity's pendingRunnable to handler2 with zero delay, so it runs on a later turn of
 * that handler's queue, not inline.
 */
package com.cyrevan.naren.view.home;

class WelcomeDelayedRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeDelayedRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler2.postDelayed(this.activity.pendingRunnable, 0L);
    }
}
