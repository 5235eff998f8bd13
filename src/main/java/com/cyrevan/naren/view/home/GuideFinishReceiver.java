/*
 * Closes GuideActivity whenever a broadcast reaches this receiver. The intent's action and extras
 * are never read, so any delivered broadcast finishes it.
 */
package com.cyrevan.naren.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GuideFinishReceiver extends BroadcastReceiver {
    final GuideActivity activity;

    GuideFinishReceiver(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
