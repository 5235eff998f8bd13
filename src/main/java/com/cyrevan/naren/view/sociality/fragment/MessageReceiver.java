/*
 * A broadcast receiver that re-requests the fragment's message list on every broadcast it gets.
 * The intent's contents are ignored, so any delivered intent triggers the request.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageReceiver extends BroadcastReceiver{

    final MessageAllFragment fragment;

    MessageReceiver(MessageAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.requestMessageList();
    }
}
