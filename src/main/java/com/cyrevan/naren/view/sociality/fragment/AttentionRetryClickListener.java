/*
 * Retry-button click handler that forwards each accepted click to the fragment's doTry. As a
 * ButterKnife DebouncingOnClickListener, it ignores clicks that arrive before the main thread
 * re-enables it.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttentionRetryClickListener extends DebouncingOnClickListener {
    final FollowAttentionFragment fragment;
    final FollowAttentionFragment$$ViewBinder binder;

    AttentionRetryClickListener(FollowAttentionFragment$$ViewBinder binder, FollowAttentionFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.doTry();
    }
}
