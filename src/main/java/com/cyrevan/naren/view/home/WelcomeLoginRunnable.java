/*
 * Leaves the welcome screen for login: it starts LoginActivity, then finishes WelcomeActivity so
 * back navigation does not return to it.
 */
package com.cyrevan.naren.view.home;

import android.content.Intent;

class WelcomeLoginRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeLoginRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity.activity,
                LoginActivity.class));
        this.activity.finish();
    }
}
