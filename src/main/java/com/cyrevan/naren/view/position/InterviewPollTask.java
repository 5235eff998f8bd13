package com.cyrevan.naren.view.position;

class InterviewPollTask implements Runnable
{
    final InterViewActivity activity;

    InterviewPollTask(final InterViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.awaitingFirstLoad)
        {
            InterViewActivity.fetchInterView(activity, true);
        }

        // Reschedules itself every 15000 ms (15 s), whatever awaitingFirstLoad is. It stops only
        // when removed from uiHandler.
        activity.uiHandler.postDelayed(this, 15000);
    }
}
