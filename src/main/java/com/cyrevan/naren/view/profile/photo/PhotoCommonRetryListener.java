/*
 * Retry-button listener that reloads PhotoCommonActivity's photo list, which also hides the
 * failure layout.
 */
package com.cyrevan.naren.view.profile.photo;

import android.view.View;

class PhotoCommonRetryListener implements View.OnClickListener{

    final PhotoCommonActivity activity;

    PhotoCommonRetryListener(PhotoCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPhotoList();
    }

}
