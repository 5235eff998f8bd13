/*
 * Set on the text of an own message with send status 3. A tap hands the retry to
 * ChatActivity.retrySentText.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

/**
 * 点击重发
 *
 *
 */
class ChatRetryClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    ChatRetryClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a ChatActivity, or this cast throws.
        ChatActivity chatActivity = (ChatActivity) adapter.context;
        chatActivity.retrySentText();
    }
}
