/*
 * Redraws the chat list when a message carries a ContentItem that is on screen. Messages for items
 * that are off screen are ignored.
 */
package com.cyrevan.naren.view.position;

import android.os.Handler;
import android.os.Message;

import com.cyrevan.naren.model.ContentItem;

class ChatMessageHandler extends Handler
{
    final ChatMessageAdapter adapter;
    ChatMessageHandler(final ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        final ContentItem item = (ContentItem) msg.obj;
        final boolean showItem = adapter.isShowItem(item);
        if (showItem)
        {
            adapter.notifyDataSetChanged();
        }
    }
}
