/*
 * Ends the interview when the countdown expires. It sends a broadcast, records a per-user finished
 * flag for one position id, then closes the screen.
 */
package com.cyrevan.naren.view.position;

import android.content.Intent;

import com.cyrevan.naren.ui.dialog.CountDownCallback;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;

class InterviewCountDownCallback implements CountDownCallback
{
    final InterViewActivity activity;
    InterviewCountDownCallback(final InterViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCountDown()
    {
        Intent intent = new Intent("com.cyrevan.naren.ProfilePostionFragment");
        intent.putExtra("inent", "INENTLOING");
        activity.sendBroadcast(intent);
        // The key ends with the current user id, so each user has a separate flag. Other position
        // ids only broadcast and finish.
        if ("1005".equals(activity.positionId))
        {
            AppPreferences.getInstance().putPreferences("interview_finish" + CommonDataUtils.getUserId(), true);
        }
        activity.finish();
    }
}
