/*
 * Opens the settings screen from the resume fragment and passes a "from" extra of "setting" so
 * that screen can tell where it was launched from. It is a plain OnClickListener, so repeated taps
 * are not debounced.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.home.SettingActivity;

class MyResumeSettingClickListener implements View.OnClickListener
{
    final MyResumeFragment fragment;

    MyResumeSettingClickListener(MyResumeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("from", "setting");
        fragment.activity.startActivity(SettingActivity.class, bundle);
        // This runs right after startActivity so the slide_up and scale_down animations apply to
        // this launch and replace the default transition.
        fragment.activity.overridePendingTransition(R.anim.slide_up, R.anim.scale_down);
    }
}
