/*
 * Broadcast receiver that, on any intent it was registered for, makes the applied-positions
 * fragment reload its first page with 15 rows.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfilePositionReceiver extends BroadcastReceiver {
    final ProfilePostionFragment fragment;

    ProfilePositionReceiver(ProfilePostionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadPositions(15);
    }
}
