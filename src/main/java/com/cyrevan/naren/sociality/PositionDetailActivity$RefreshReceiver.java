/*
 * Handles broadcasts that carry an "inent" string extra: for "INENTEND" it sets the owning
 * activity's positionState to "5", for "INENTLOING" to "1", and in both cases reloads the position
 * detail. A missing extra or any other value is ignored and triggers no request.
 */
package com.cyrevan.naren.sociality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PositionDetailActivity$RefreshReceiver extends BroadcastReceiver
{
    final PositionDetailActivity activity;

    public PositionDetailActivity$RefreshReceiver(PositionDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getStringExtra("inent") != null)
        {
            if (intent.getStringExtra("inent").equals("INENTEND"))
            {
                activity.positionState = "5";
                activity.loadPositionDetail();
            }
            else if (intent.getStringExtra("inent").equals("INENTLOING"))
            {
                activity.positionState = "1";
                activity.loadPositionDetail();
            }
        }
    }
    
}
