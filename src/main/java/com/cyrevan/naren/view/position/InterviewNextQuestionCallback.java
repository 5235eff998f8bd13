package com.cyrevan.naren.view.position;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

/**
 * Left button reports the interview as in progress and closes the screen. Right button moves on
 * to the next questionnaire of the current group.
 */
class InterviewNextQuestionCallback implements ConfirmDialogListener
{
    final InterViewActivity activity;
    InterviewNextQuestionCallback(final InterViewActivity self)
    {
        this.activity = self;
    }

    @Override
    public void leftButtonCallBack()
    {
        activity.notifyInProgress();
        activity.finish();
    }

    @Override
    public void rightButtonCallBack()
    {
        activity.questionnaireId = activity.currentGroup.questionnaire_id;
        // The id and index are advanced before the group request is issued.
        activity.groupIndex++;
        InterViewActivity.fetchInterView(activity, true);
        activity.notifyInProgress();
    }
}
