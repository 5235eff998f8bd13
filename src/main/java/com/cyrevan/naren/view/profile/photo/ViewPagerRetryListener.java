/*
 * Click listener for ViewPagerActivity's right title-bar button, which opens the lock and delete
 * dialog for the current picture.
 */
package com.cyrevan.naren.view.profile.photo;

import android.view.View;

class ViewPagerRetryListener implements View.OnClickListener{

    final ViewPagerActivity activity;

    ViewPagerRetryListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicOptions();
    }

}
