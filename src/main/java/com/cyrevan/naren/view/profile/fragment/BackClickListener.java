/*
 * On click, finishes the profile fragment's hosting activity, requesting no enter animation and
 * R.anim.alpha as the exit animation.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.view.View;

import com.cyrevan.naren.R;

class BackClickListener
    implements android.view.View.OnClickListener
{

    final ProfileFragment fragment;

    BackClickListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.activity.overridePendingTransition(0, R.anim.alpha);
        fragment.activity.finish();
    }
}
