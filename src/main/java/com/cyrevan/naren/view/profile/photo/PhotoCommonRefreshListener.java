/*
 * Pull-to-refresh listener that reloads PhotoCommonActivity's list; since the refresher is already
 * spinning, loadPhotoList does not start the wheel.
 */
package com.cyrevan.naren.view.profile.photo;

import android.support.v4.widget.SwipeRefreshLayout;

class PhotoCommonRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final PhotoCommonActivity activity;

    PhotoCommonRefreshListener(PhotoCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPhotoList();//下拉刷新相册列表
    }

}
