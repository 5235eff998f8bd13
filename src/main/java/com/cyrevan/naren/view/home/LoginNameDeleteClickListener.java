/*
 * Debounced click handler on the login screen that calls LoginActivity.toNameDelete. ButterKnife's
 * base class drops rapid repeat clicks before doClick is reached.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginNameDeleteClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginNameDeleteClickListener(LoginActivity$$ViewBinder binder,
                                 LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.toNameDelete();
    }
}
