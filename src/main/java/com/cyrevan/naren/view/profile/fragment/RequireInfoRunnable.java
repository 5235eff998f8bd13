/*
 * Shows requireinfo from the fragment's jobWillGetResponse, which must already be set when this
 * runs.
 */
package com.cyrevan.naren.view.profile.fragment;

class RequireInfoRunnable
    implements Runnable
{

    final ProfileFragment fragment;

    RequireInfoRunnable(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void run()
    {
        fragment.setRequirementInfo(fragment.jobWillGetResponse.requireinfo);
    }
}
