/*
 * Closes the interview screen on its broadcast and hides the input panel tied to inputEdit before
 * finishing.
 */
package com.cyrevan.naren.view.position;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InterviewFinishReceiver extends BroadcastReceiver
{
    final InterViewActivity activity;

    InterviewFinishReceiver(final InterViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.setInputPanelShow(false, activity.inputEdit);
        activity.finish();
    }
}
