/*
 * Broadcast receiver that reloads the new-opportunity positions whenever it receives an intent. It
 * ignores the intent's contents and always calls loadPositions with 15.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewOpportunityListReceiver extends BroadcastReceiver
{
    final NewOpportunityFragment fragment;

    NewOpportunityListReceiver(NewOpportunityFragment fragment)
    {


        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.loadPositions(15);
    }
}
