/*
 * A broadcast receiver that reloads the fragment's fans list on every broadcast it gets. The
 * intent's contents are ignored, so any delivered intent triggers a reload.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FansReceiver extends BroadcastReceiver{

    final FollowFansFragment fragment;

    FansReceiver(FollowFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadFansList();
    }
}
