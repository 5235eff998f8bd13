/*
 * Debounced click handler on the start screen that calls StartActivity.doCustomerService.
 * ButterKnife's base class drops rapid repeat clicks before doClick is reached.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartActivityServiceClickListener extends DebouncingOnClickListener {
    final StartActivity$$ViewBinder binder;
    final StartActivity activity;

    StartActivityServiceClickListener(StartActivity$$ViewBinder binder,
                                      StartActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doCustomerService();
    }
}
