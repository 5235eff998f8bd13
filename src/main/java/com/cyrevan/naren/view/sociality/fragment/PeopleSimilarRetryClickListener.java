/*
 * Retry-button click handler created by the view binder that calls the fragment's doTry. Being
 * debounced, it ignores clicks that arrive before the main thread re-enables it.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeopleSimilarRetryClickListener extends DebouncingOnClickListener {
    final PeopleSimilarFragment fragment;
    final PeopleSimilarFragment$$ViewBinder binder;

    PeopleSimilarRetryClickListener(PeopleSimilarFragment$$ViewBinder binder, PeopleSimilarFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.doTry();
    }
}
