/*
 * Debounced click listener that asks the new-opportunity fragment to retry. Taps arriving right
 * after an accepted one are dropped, so a burst of taps does not start a retry for each tap.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewOpportunityRetryClickListener extends DebouncingOnClickListener
{
    final NewOpportunityFragment$$ViewBinder binder;
    final NewOpportunityFragment fragment;

    NewOpportunityRetryClickListener(NewOpportunityFragment$$ViewBinder binder, NewOpportunityFragment fragment)
    {


        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.toRetry();
    }
}
