/*
 * Debounced click handler built by ProfileFragment$$ViewBinder; each click it accepts runs the
 * fragment's doRequireSalary.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RequireSalaryClickListener extends DebouncingOnClickListener
{

    final ProfileFragment$$ViewBinder binder;
    final ProfileFragment fragment;

    RequireSalaryClickListener(ProfileFragment$$ViewBinder viewBinder, ProfileFragment profileFragment)
    {
        binder = viewBinder;
        fragment = profileFragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.doRequireSalary();
    }
}
