/*
 * Debounced click handler on the start screen that calls StartActivity.doLogin. ButterKnife's base
 * class drops rapid repeat clicks before doClick is reached.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartActivityLoginClickListener extends DebouncingOnClickListener {
    final StartActivity$$ViewBinder binder;
    final StartActivity activity;

    StartActivityLoginClickListener(StartActivity$$ViewBinder binder,
                                    StartActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doLogin();
    }
}
