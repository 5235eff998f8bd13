/*
 * Answers the resume prompt. The left button leaves through exitActivity, and the right button
 * restarts countdownTask after one second.
 */
package com.cyrevan.naren.view.position;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class InterviewResumeDialogCallback implements ConfirmDialogListener
{
    final InterViewActivity activity;
    InterviewResumeDialogCallback(final InterViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack()
    {
        activity.exitActivity();
    }

    @Override
    public void rightButtonCallBack()
    {
        activity.uiHandler.postDelayed(activity.countdownTask, 1000);
    }
}
