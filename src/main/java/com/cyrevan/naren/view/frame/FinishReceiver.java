/*
 * Finishes the MainTabFragmentActivity it was built with whenever a broadcast reaches it; the
 * activity registers it for the com.naren.finish action.
 */
package com.cyrevan.naren.view.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final MainTabFragmentActivity activity;

    FinishReceiver(MainTabFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
