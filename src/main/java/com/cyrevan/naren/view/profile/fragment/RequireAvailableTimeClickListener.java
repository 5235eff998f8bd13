/*
 * Debounced click handler built by ProfileFragment$$ViewBinder that calls doRequireAvailabletime
 * on the fragment for each click it accepts.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RequireAvailableTimeClickListener extends DebouncingOnClickListener
{

    final ProfileFragment$$ViewBinder binder;
    final ProfileFragment fragment;

    RequireAvailableTimeClickListener(ProfileFragment$$ViewBinder viewBinder, ProfileFragment profileFragment)
    {
        binder = viewBinder;
        fragment = profileFragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.doRequireAvailabletime();
    }
}
