/*
 * Closes StartActivity on any broadcast delivered to this receiver, without reading the intent's
 * action or extras.
 */
package com.cyrevan.naren.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StartActivityFinishReceiver extends BroadcastReceiver {
    final StartActivity activity;

    StartActivityFinishReceiver(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
