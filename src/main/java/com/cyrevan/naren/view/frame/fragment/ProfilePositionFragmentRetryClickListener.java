/*
 * Debounced click listener that asks the position list fragment to retry. Taps arriving right
 * after an accepted one are dropped, so a burst of taps does not start a retry for each tap.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfilePositionFragmentRetryClickListener extends DebouncingOnClickListener
{
    final ProfilePostionFragment$$ViewBinder binder;
    final ProfilePostionFragment fragment;

    ProfilePositionFragmentRetryClickListener(ProfilePostionFragment$$ViewBinder binder, ProfilePostionFragment fragment)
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
