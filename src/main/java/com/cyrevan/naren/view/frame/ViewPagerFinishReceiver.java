/*
 * Finishes the MainTabViewPagerActivity it holds on any broadcast it receives; the activity
 * registers it for com.naren.finish and unregisters it in onDestroy.
 */
package com.cyrevan.naren.view.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ViewPagerFinishReceiver extends BroadcastReceiver {

    final MainTabViewPagerActivity activity;

    ViewPagerFinishReceiver(MainTabViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
