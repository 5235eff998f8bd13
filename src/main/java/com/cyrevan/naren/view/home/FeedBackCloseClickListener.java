/*
 * Finishes the FeedBackActivity it was built with on any click, whichever view was clicked.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCloseClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
