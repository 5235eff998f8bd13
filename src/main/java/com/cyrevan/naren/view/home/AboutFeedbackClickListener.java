/*
 * Click handler for the About screen that forwards each click to AboutActivity.doFeedback.
 * ButterKnife's debouncing base class drops rapid repeat clicks before doClick is reached.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutFeedbackClickListener extends DebouncingOnClickListener {
    final AboutActivity$$ViewBinder binder;
    final AboutActivity activity;

    AboutFeedbackClickListener(AboutActivity$$ViewBinder binder,
                               AboutActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doFeedback();
    }
}
