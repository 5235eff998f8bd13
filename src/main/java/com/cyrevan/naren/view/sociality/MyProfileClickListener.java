/*
 * Opens the signed-in user's own profile screen when the avatar on one of their own chat rows is
 * tapped. The adapter's context must be a BaseActivity.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 查看自己本人资料
 *
 *
 */
class MyProfileClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    MyProfileClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = (BaseActivity) adapter.context;
        activity.startActivity(MyProfileInfoActivity.class, null);
    }
}
