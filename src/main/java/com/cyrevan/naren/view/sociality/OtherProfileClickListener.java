/*
 * Opens the other party's profile when the avatar on a received chat row is tapped. It passes the
 * adapter's chatPerson under UserInfo.TAG to OtherPeopleInfoActivity. Without a chatPerson the tap
 * is ignored, and the adapter's context must be a BaseActivity.
 */
package com.cyrevan.naren.view.sociality;

import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 查看其他用户的资料
 *
 *
 */
class OtherProfileClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    OtherProfileClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chatPerson != null) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(UserInfo.TAG, adapter.chatPerson);
            BaseActivity activity = (BaseActivity) adapter.context;
            activity.startActivity(OtherPeopleInfoActivity.class, mBundle);
        }

    }
}
