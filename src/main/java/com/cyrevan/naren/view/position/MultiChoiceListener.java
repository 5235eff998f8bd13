/*
 * Reports a checkbox toggle as the option index and new checked state of one multiple-choice
 * question.
 */
package com.cyrevan.naren.view.position;

import android.widget.CompoundButton;

import com.cyrevan.naren.model.ContentItem;

import java.util.ArrayList;

class MultiChoiceListener implements CompoundButton.OnCheckedChangeListener
{
    final ChatMessageAdapter adapter;
    /**
     * The same list the adapter fills while it adds boxes, so by tap time it holds every box of
     * the question in display order.
     */
    final ArrayList checkedItems;
    final ContentItem item;

    MultiChoiceListener(final ChatMessageAdapter adapter, final ArrayList checkedItems, final ContentItem item)
    {
        this.adapter = adapter;
        this.checkedItems = checkedItems;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        for (int k = 0; k < checkedItems.size(); k++)
        {
            // Unchecking the third box gives k = 2 and reports (questionid, 2, false).
            if (buttonView.equals(checkedItems.get(k)))
            {
                if (adapter.answerListener != null)
                {
                    adapter.answerListener.onAnswerMutilChoice(item.questionid, k, isChecked);
                }
                break;
            }
        }
    }
}
