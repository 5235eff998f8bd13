/*
 * Broadcast receiver that reloads the collected units whenever it receives an intent. It calls
 * loadUnits with the "list" action, an empty ID and a count of 15, and ignores the intent's
 * contents.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileUnitListReceiver extends BroadcastReceiver
{
    final ProfileUnitCollectFragment fragment;

    ProfileUnitListReceiver(ProfileUnitCollectFragment fragment)
    {


        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.loadUnits("list","",15);
    }
}
