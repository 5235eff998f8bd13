/*
 * Pauses the interview countdown when its broadcast arrives and asks whether to quit or keep
 * answering. CallInterruptDialogCallback handles the choice.
 */
package com.cyrevan.naren.view.position;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrevan.naren.ui.dialog.AlertDialogs;

class InterviewCallReceiver extends BroadcastReceiver
{
    final InterViewActivity activity;
    InterviewCallReceiver(final InterViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Stopped first, so no ticks run while the dialog is open.
        activity.uiHandler.removeCallbacks(activity.countdownTask);
        AlertDialogs.showAlertDialog(activity.activity, new CallInterruptDialogCallback(this), "提示",
                "有电话打进，是否继续答题？", "退出", "继续", 0);
    }
}
