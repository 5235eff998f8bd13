/*
 * Debounced click handler that calls LoginActivity.doBack. ButterKnife's base class ignores clicks
 * that arrive before the previous one has been handled.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBackClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity$$ViewBinder binder,
                           LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doBack();
    }
}
