package com.cyrevan.naren.view.position;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

/**
 * Left button loads the question and closes the screen. Right button moves on to the next
 * questionnaire of the current group.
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
        activity.loadQuestion();
        activity.finish();
    }

    @Override
    public void rightButtonCallBack()
    {
        activity.questionnaire_id = activity.questionGroup.questionnaire_id;
        // The id and index are advanced before requestInterView(true) is issued.
        activity.questionnaireIndex++;
        activity.requestInterView(true);
        activity.loadQuestion();
    }
}
