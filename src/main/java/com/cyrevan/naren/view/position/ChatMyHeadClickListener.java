/*
 * Forwards a tap on the user's own avatar, on sent rows, to onHeadMyListener of the head listener,
 * if one is set.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

class ChatMyHeadClickListener implements View.OnClickListener
{
    final ChatMessageAdapter adapter;

    ChatMyHeadClickListener(final ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.headListener != null)
        {
            adapter.headListener.onHeadMyListener(v);
        }
    }
}
