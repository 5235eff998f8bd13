package com.cyrevan.naren.view.position;

import android.os.Message;

/**
 * Ticks once per second while isInterView is true. It stops rescheduling as soon as isInterView is
 * false.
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
        if (activity.isInterView)
        {
            // The refresh message is sent and the next tick queued before the null check, so
            // ticking continues with no current item.
            Message mssage = activity.handler3.obtainMessage();
            mssage.obj = activity.contentItem;
            mssage.sendToTarget();
            activity.uiHandler.postDelayed(this, 1000);
            if (activity.contentItem == null)
            {
                return;
            }
            // displayTime is in seconds. Once it reaches zero or below, notifyInProgress fires on
            // every later tick while this item stays current.
            activity.contentItem.displayTime--;
            if (activity.contentItem.displayTime <= 0)
            {
                activity.notifyInProgress();
            }

        }
    }
}
