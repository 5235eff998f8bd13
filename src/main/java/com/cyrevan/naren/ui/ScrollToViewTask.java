/*
 * Runnable that smooth-scrolls an InnerScrollView so the target's top lands scrollThreshold pixels
 * below the visible top. It first stores the remaining distance in pendingOverScroll.
 */
package com.cyrevan.naren.ui;

import android.view.View;

/**
 * 滚动到某个view顶部的背景任务
 */
class ScrollToViewTask implements Runnable {

    final InnerScrollView scrollView;
    final View target;

    ScrollToViewTask(InnerScrollView scrollView, View destView) {
        this.scrollView = scrollView;
        this.target = destView;
    }

    @Override
    public void run() {
        int curTop = scrollView.getScrollY();

        // Example: target top 900, threshold 100 and current scroll 300 give deltaTop 800 and
        // pendingOverScroll 500.
        int deltaTop = target.getTop() - scrollView.scrollThreshold;
        scrollView.pendingOverScroll = deltaTop - curTop;

        scrollView.smoothScrollTo(0, deltaTop);
    }
}
