/*
 * Handler that, on any message, repaints the guide's indicator dots from GuideView's pointViews
 * and currentPage; the message content is not read.
 */
package com.cyrevan.naren.view.home.guide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyrevan.naren.R;

class GuideHandler extends Handler {
    final GuideView guideView;
    GuideHandler(GuideView guideView) {
        this.guideView = guideView;
    }
    @Override
    public void handleMessage(Message msg) {
        //高亮当前页对应的小圆点
        for (int i = 0; i < guideView.pointViews.size(); i++) {
            View v = guideView.pointViews.get(i);
            // Only the dot whose index equals currentPage gets the black image; with currentPage 1
            // and three dots the result is white, black, white.
            if (guideView.currentPage == i) {
                v.setBackgroundResource(R.mipmap.guide_black_point);
            } else {
                v.setBackgroundResource(R.mipmap.guide_white_point);
            }
        }
    }
}
