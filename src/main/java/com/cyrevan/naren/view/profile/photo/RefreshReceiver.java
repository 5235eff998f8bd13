/*
 * Reloads the photo list of PhotoCommonActivity whenever a broadcast it was registered for
 * arrives; the intent's contents are not read.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 相册刷新界面
 * 
 * 
 */
class RefreshReceiver extends BroadcastReceiver {

    final PhotoCommonActivity activity;

    RefreshReceiver(PhotoCommonActivity activity){
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadPhotoList();
	}

}
