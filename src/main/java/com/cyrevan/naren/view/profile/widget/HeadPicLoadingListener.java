/*
 * When the image loader finishes the head picture, this paints a blurred copy of it as the
 * background of the head view's kenBurnsView. Older platforms get a plain gray background instead.
 */
package com.cyrevan.naren.view.profile.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.ImageUtils;

class HeadPicLoadingListener implements ImageLoadingListener {
    final MyProfileInfoViewHeadView headView;

    HeadPicLoadingListener(MyProfileInfoViewHeadView target) {
        this.headView = target;
    }

    /**
     * 当图片加载完成时，调用
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // View.setBackground(Drawable) exists only from API 16, so older devices fall back to a
        // solid color resource.
        if (Build.VERSION.SDK_INT >= 16) {// 当加载图片结束时，将背景虚化
            Bitmap result = null;
            // Blurs with radius argument 3, then wraps the bitmap so it can serve as a background
            // drawable.
            result = ImageUtils.fastblur(loadedImage, 3);// 将图片模糊处理
            Drawable drawable = ImageUtils.bitmap2Drawable(result);
            headView.kenBurnsView.setBackground(drawable);

        } else {
            headView.kenBurnsView.setBackgroundColor(headView.context.getResources().getColor(
                    R.color.gray));
        }

    }

    /**
     * Start, cancel and failure leave the current background as it is.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {


    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

}
