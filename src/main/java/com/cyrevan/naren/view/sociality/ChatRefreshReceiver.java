/*
 * Any broadcast delivered to this receiver makes the owning ChatActivity fetch new messages. The
 * intent's action and extras are not read.
 */
package com.cyrevan.naren.view.sociality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatRefreshReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatRefreshReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        activity.refreshNewMessages();
    }
}
