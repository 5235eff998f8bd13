/*
 * Answers the incoming-call dialog and reaches the interview activity through the receiver that
 * showed it.
 */
package com.cyrevan.naren.view.position;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class CallInterruptDialogCallback implements ConfirmDialogListener
{
    final InterviewCallReceiver owner;

    CallInterruptDialogCallback(final InterviewCallReceiver activity)
    {
        this.owner = activity;
    }

    @Override
    public void leftButtonCallBack()
    {
        owner.activity.finish();
    }

    @Override
    public void rightButtonCallBack()
    {
        // Resumes ticking one second later. The receiver removed countdownTask before it showed
        // this dialog.
        owner.activity.uiHandler.postDelayed(owner.activity.countdownTask, 1000);
    }
}
