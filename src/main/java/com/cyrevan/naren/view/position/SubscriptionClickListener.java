/*
 * Forwards a click, after ButterKnife's debouncing, to PositionDetailActivity.doSubscription.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubscriptionClickListener extends DebouncingOnClickListener {
    final PositionDetailActivity$$ViewBinder binder;
    final PositionDetailActivity target;

    SubscriptionClickListener(PositionDetailActivity$$ViewBinder viewBinder, PositionDetailActivity activity) {
        binder = viewBinder;
        target = activity;
    }

    @Override
    public void doClick(View view) {
        target.doSubscription();
    }
}
