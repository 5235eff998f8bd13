/*
 * Reloads the fragment's screen in order: common data, then views from userInfo, then job will
 * data.
 */
package com.cyrevan.naren.view.profile.fragment;

class RefreshRunnable
    implements Runnable
{

    final ProfileFragment fragment;

    RefreshRunnable(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void run()
    {
        fragment.loadCommonData();
        fragment.setDatas(fragment.userInfo);
        fragment.loadJobWill();
    }
}
