package com.cyrevan.naren.view.sociality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrevan.naren.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户资料头部的广播接收器
 */
class ProfileRefreshReceiver extends BroadcastReceiver {
    final PeopleInfoHeadTabController controller;

    ProfileRefreshReceiver(PeopleInfoHeadTabController controller) {
        this.controller = controller;
    }

    /**
     * Reads the "headpic" extra from the broadcast the controller registers for and loads that
     * picture; HeadBlurLoadListener makes a blurred copy of it the header background.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String headpic = intent.getStringExtra("headpic");
        if (StringUtils.isNotNull(headpic)) {
            HeadBlurLoadListener listener = new HeadBlurLoadListener();
            listener.controller = controller;
            ImageLoader.getInstance().loadImage(headpic, listener);
        }
    }
}
