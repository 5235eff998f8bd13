/*
 * Each tick posts the current item to handler3 so the row is redrawn, then reposts itself one
 * second later. It then counts displayTime down toward notifyInProgress.
 */
package com.cyrevan.naren.view.position;

import android.os.Message;

/**
 * Ticks once per second while hasPendingQuestion is true. It stops rescheduling as soon as
 * hasPendingQuestion is false.
 */
class InterviewCountdownTask implements Runnable
{
    final InterViewActivity activity;

    InterviewCountdownTask(final InterViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.hasPendingQuestion)
        {
            Message mssage = activity.handler3.obtainMessage();
            mssage.obj = activity.currentItem;
            mssage.sendToTarget();
            // Rescheduled before the null check, so ticking goes on while no current item is set.
            activity.uiHandler.postDelayed(this, 1000);
            if (activity.currentItem == null)
            {
                return;
            }
            activity.currentItem.displayTime--;
            // Once displayTime reaches zero, notifyInProgress runs on that tick and on every later
            // one, because the count keeps falling: 1 becomes 0, then -1.
            if (activity.currentItem.displayTime <= 0)
            {
                activity.notifyInProgress();
            }

        }
    }
}
