/*
 * Debounced click handler on the register screen that calls RegisterActivity.doPhone.
 * ButterKnife's base class drops rapid repeat clicks before doClick is reached.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterPhoneClickListener extends DebouncingOnClickListener {
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    RegisterPhoneClickListener(RegisterActivity$$ViewBinder binder,
                               RegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doPhone();
    }
}
