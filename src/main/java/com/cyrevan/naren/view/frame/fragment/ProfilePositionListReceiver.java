/*
 * Broadcast receiver that reloads the collected positions whenever it receives an intent. It
 * ignores the intent's contents.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfilePositionListReceiver extends BroadcastReceiver
{
    final ProfilePostionCollectFragment fragment;

    ProfilePositionListReceiver(ProfilePostionCollectFragment fragment)
    {


        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // It uses the "list" action with an empty position ID, because listing does not target one
        // position, and 15 as the count, which is the same fallback the favorite callback uses.
        fragment.requestFavorites("list","",15);
    }
}
