/*
 * Toggles badges on the bottom tab view of MainTabFragmentActivity from the "message" and "follow"
 * string extras of com.naren.notification broadcasts.
 */
package com.cyrevan.naren.view.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class NotificationReceiver extends BroadcastReceiver {

    final MainTabFragmentActivity activity;

    NotificationReceiver(MainTabFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two extras are checked independently, so one intent can update both badges; a
        // missing extra or any value other than the four matched strings leaves that badge
        // unchanged.
        if (intent.getStringExtra("message") != null) {
            if (intent.getStringExtra("message").equals("message")) {
                // "message" shows the badge at index 0 and "messagezero" hides it; "follow" and
                // "followzero" do the same at index 2.
                activity.mainTabBottonView.showOrHideState(View.VISIBLE, 0);
            } else if (intent.getStringExtra("message").equals("messagezero")) {
                activity.mainTabBottonView.showOrHideState(View.GONE, 0);
            }
        }
        if (intent.getStringExtra("follow") != null) {
            if (intent.getStringExtra("follow").equals("follow")) {
                activity.mainTabBottonView.showOrHideState(View.VISIBLE, 2);
            } else if (intent.getStringExtra("follow").equals("followzero")) {
                activity.mainTabBottonView.showOrHideState(View.GONE, 2);
            }
        }
    }
}
