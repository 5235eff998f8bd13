/*
 * Starts a feedback submission by calling FeedBackActivity.sendFeedback on any click of the
 * attached view.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

class FeedBackSubmitClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendFeedback();
    }
}
