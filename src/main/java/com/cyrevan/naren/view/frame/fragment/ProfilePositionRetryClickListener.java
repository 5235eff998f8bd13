/*
 * Debounced click listener that asks the collected positions fragment to retry. Taps arriving
 * right after an accepted one are dropped, so a burst of taps does not start a retry for each tap.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfilePositionRetryClickListener extends DebouncingOnClickListener
{
    final ProfilePostionCollectFragment$$ViewBinder binder;
    final ProfilePostionCollectFragment fragment;

    ProfilePositionRetryClickListener(ProfilePostionCollectFragment$$ViewBinder binder, ProfilePostionCollectFragment fragment)
    {


        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.toReTry();
    }
}
