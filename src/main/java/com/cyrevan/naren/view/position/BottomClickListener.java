/*
 * Forwards a click, after ButterKnife's debouncing, to PositionDetailActivity.doBottom.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomClickListener extends DebouncingOnClickListener {
    final PositionDetailActivity$$ViewBinder binder;
    final PositionDetailActivity target;

    BottomClickListener(PositionDetailActivity$$ViewBinder viewBinder, PositionDetailActivity activity) {
        binder = viewBinder;
        target = activity;
    }

    @Override
    public void doClick(View view) {
        target.doBottom();
    }
}
