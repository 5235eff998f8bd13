package com.cyrevan.naren.view.sociality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用户资料头部的广播接收器
 */
class ProfileRefreshReceiver extends BroadcastReceiver {
    final PeopleInfoHeadTabController controller;

    ProfileRefreshReceiver(PeopleInfoHeadTabController controller) {
        this.controller = controller;
    }

    /**
     * Reads the "headpic" extra from the broadcast the controller registers for.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String headpic = intent.getStringExtra("headpic");

    }
}
