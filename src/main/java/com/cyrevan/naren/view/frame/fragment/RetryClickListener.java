/*
 * Click listener for the retry button that calls the fragment's toReTry. As a
 * DebouncingOnClickListener, it ignores further clicks that come right after one it has handled.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetryClickListener extends DebouncingOnClickListener {
    final ProfileUnitCollectFragment$$ViewBinder binder;

    final ProfileUnitCollectFragment fragment;

    RetryClickListener(ProfileUnitCollectFragment$$ViewBinder binder, ProfileUnitCollectFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.toReTry();
    }
}
