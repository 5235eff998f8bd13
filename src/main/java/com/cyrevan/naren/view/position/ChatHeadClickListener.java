/*
 * Forwards a tap on the other party's avatar to the adapter's head listener, and does nothing
 * while no listener is set.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

class ChatHeadClickListener implements View.OnClickListener
{
    final ChatMessageAdapter adapter;
    ChatHeadClickListener(final ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.headListener != null)
        {
            adapter.headListener.onHeadListener(v);
        }
    }
}
