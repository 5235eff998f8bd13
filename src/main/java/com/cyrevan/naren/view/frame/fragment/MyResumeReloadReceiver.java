/*
 * Broadcast receiver that rebinds the resume fragment's user info on every intent it receives. It
 * ignores the intent's action and extras, so each matching broadcast redraws that info.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyResumeReloadReceiver extends BroadcastReceiver
{
    final MyResumeFragment fragment;

    MyResumeReloadReceiver(MyResumeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.bindUserInfo();
    }
}
