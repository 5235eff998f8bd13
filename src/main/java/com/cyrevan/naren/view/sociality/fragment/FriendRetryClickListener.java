/*
 * Retry-button click handler that passes each accepted click to the fragment's doTry. Being
 * debounced, it ignores clicks that arrive before the main thread re-enables it.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FriendRetryClickListener extends DebouncingOnClickListener {
    final FollowFriendFragment fragment;
    final FollowFriendFragment$$ViewBinder binder;

    FriendRetryClickListener(FollowFriendFragment$$ViewBinder binder, FollowFriendFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.doTry();
    }
}
