/*
 * Retry-button click handler that passes each accepted click to the fragment's doTry. Being
 * debounced, it ignores clicks that arrive before the main thread re-enables it.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageRetryClickListener extends DebouncingOnClickListener {
    final MessageAllFragment fragment;
    final MessageAllFragment$$ViewBinder binder;

    MessageRetryClickListener(MessageAllFragment$$ViewBinder binder, MessageAllFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.doTry();
    }
}
