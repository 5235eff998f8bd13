/*
 * Click handler for the About screen that forwards each click to AboutActivity.doService.
 * ButterKnife's debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutServiceClickListener extends DebouncingOnClickListener {
    final AboutActivity$$ViewBinder binder;
    final AboutActivity activity;

    AboutServiceClickListener(AboutActivity$$ViewBinder binder,
                              AboutActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doService();
    }
}
