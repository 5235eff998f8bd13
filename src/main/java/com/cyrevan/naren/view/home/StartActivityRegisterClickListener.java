/*
 * Debounced click handler on the start screen that calls StartActivity.doRegister. ButterKnife's
 * base class drops rapid repeat clicks before doClick is reached.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartActivityRegisterClickListener extends DebouncingOnClickListener {
    final StartActivity$$ViewBinder binder;
    final StartActivity activity;

    StartActivityRegisterClickListener(StartActivity$$ViewBinder binder,
                                       StartActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doRegister();
    }
}
