/*
 * Reports which of a question's single-choice buttons was tapped, as its position in choicesViews,
 * to the owning ChatMessageAdapter's answerListener.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import com.cyrevan.naren.model.ContentItem;

import java.util.ArrayList;

class SingleButtonClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final ArrayList choicesViews;
    final ContentItem item;

    SingleButtonClickListener(ChatMessageAdapter adapter, ArrayList views, ContentItem contentItem) {
        owner = adapter;
        choicesViews = views;
        item = contentItem;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < choicesViews.size(); i++) {
            if (view.equals(choicesViews.get(i))) {
                if (owner.answerListener != null) {
                    owner.answerListener.onAnswerSingleButton(item.questionid, i);
                }
                break;
            }
        }
    }
}
