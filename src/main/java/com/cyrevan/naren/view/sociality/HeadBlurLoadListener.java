/*
 * Turns a loaded head picture into the blurred background of the profile header.
 * ProfileRefreshReceiver creates this listener, sets controller, and passes it to ImageLoader.
 * Only the completion callback acts; on failure or cancellation the background stays as it was.
 */
package com.cyrevan.naren.view.sociality;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.ImageUtils;

/**
 *  图片加载完成后做模糊处理作为背景
 *
 */
class HeadBlurLoadListener implements ImageLoadingListener {
    /**
     * Must be set before the load completes, because onLoadingComplete reads it.
     */
    PeopleInfoHeadTabController controller;

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices get a plain
        // colour instead of the blurred image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            Bitmap blurBitmap = ImageUtils.fastblur(bitmap, 10);
            controller.headMainLayout.setBackground(ImageUtils.bitmap2Drawable(blurBitmap));
        } else {
            controller.headMainLayout.setBackgroundColor(controller.activity.getResources().getColor(R.color.people_head_background));
        }


    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
