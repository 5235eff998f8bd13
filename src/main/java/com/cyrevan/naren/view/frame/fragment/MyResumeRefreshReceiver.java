/*
 * Broadcast receiver that asks the resume fragment to request a new action number on every intent
 * it receives. It ignores the intent's action and extras, so any broadcast it is registered for
 * triggers the request.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyResumeRefreshReceiver extends BroadcastReceiver
{

    final MyResumeFragment fragment;

    MyResumeRefreshReceiver(MyResumeFragment fragment)
    {


        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.requestNewActionNumber();
    }
}
