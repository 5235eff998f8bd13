/*
 * On click, finishes the hosting activity. When the fragment was opened with from set to
 * "RegisterActivity", it first starts MainTabViewPagerActivity.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.view.View;

import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;

class FinishClickListener
    implements android.view.View.OnClickListener
{

    final ProfileFragment fragment;

    FinishClickListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Any other value of from, or none, only finishes.
        if (StringUtils.isNotNull(fragment.from) && "RegisterActivity".equals(fragment.from))
            fragment.activity.startActivity(MainTabViewPagerActivity.class, null);
        fragment.activity.finish();
    }
}
