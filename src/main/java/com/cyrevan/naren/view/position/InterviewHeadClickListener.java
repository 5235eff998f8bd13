/*
 * Handles avatar taps from the chat list. The other party's avatar opens OtherPeopleInfoActivity
 * and the user's own avatar opens MyProfileInfoActivity, and both first hide the input panel.
 */
package com.cyrevan.naren.view.position;

import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;

class InterviewHeadClickListener implements HeadClickListener
{
    final InterViewActivity activity;

    InterviewHeadClickListener(final InterViewActivity self)
    {
        this.activity = self;
    }

    @Override
    public void onHeadListener(View view)
    {
        // Taps are ignored until userInfo is set. The profile is then passed as a Serializable
        // under UserInfo.TAG.
        if (activity.userInfo != null)
        {
            activity.setInputPanelShow(false, activity.inputEdit);
            Bundle bundle = new Bundle();
            bundle.putSerializable(UserInfo.TAG, activity.userInfo);
            activity.startActivity(OtherPeopleInfoActivity.class, bundle);
        }
    }

    @Override
    public void onHeadMyListener(View view)
    {
        activity.setInputPanelShow(false, activity.inputEdit);
        activity.activity.startActivity(MyProfileInfoActivity.class, null);
    }
}
