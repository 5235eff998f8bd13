/*
 * Turns a radio selection into the option index of one single-choice question. It looks up the
 * checked id among the ids captured when the buttons were built.
 */
package com.cyrevan.naren.view.position;

import android.widget.RadioGroup;

import com.cyrevan.naren.model.ContentItem;

class SingleChoiceListener implements RadioGroup.OnCheckedChangeListener
{
    final ChatMessageAdapter adapter;
    final int[] radioButtonIds;
    final ContentItem item;

    SingleChoiceListener(final ChatMessageAdapter adapter, final int[] radioButtonIds, final ContentItem item)
    {
        this.adapter = adapter;
        this.radioButtonIds = radioButtonIds;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // With ids {11, 12, 13}, checkedId 12 reports index 1. An id that is not in the array,
        // such as -1 when the check is cleared, reports nothing.
        for (int k = 0; k < radioButtonIds.length; k++)
        {
            if (radioButtonIds[k] == checkedId)
            {
                if (adapter.answerListener != null)
                {
                    adapter.answerListener.onAnswerSingleChoice(item.questionid, k);
                }
                break;
            }
        }
    }
}
