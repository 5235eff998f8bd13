/*
 * Reports seek bar moves in a group of seek bar answers for one question to the owning
 * ChatMessageAdapter's answerListener.
 */
package com.cyrevan.naren.view.position;

import android.widget.SeekBar;

import com.cyrevan.naren.model.ContentItem;

import java.util.ArrayList;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final ChatMessageAdapter owner;
    final ArrayList choicesViews;
    final ContentItem item;

    SeekBarProgressListener(ChatMessageAdapter adapter, ArrayList views, ContentItem contentItem) {
        owner = adapter;
        choicesViews = views;
        item = contentItem;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        for (int j = 0; j < choicesViews.size(); j++) {
            if (seekbar.equals(choicesViews.get(j))) {
                // The listener is read on every event, so it may be set after this object is
                // built, and null events are dropped.
                if (owner.answerListener != null) {
                    owner.answerListener.onAnswerMutilSeekbar(item.questionid, j, String.valueOf(i));
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
