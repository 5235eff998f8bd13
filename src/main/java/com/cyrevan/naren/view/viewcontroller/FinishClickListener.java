/*
 * Click listener that finishes the activity it was built with. BaseActivity.initToolbar installs
 * it as the toolbar navigation listener.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.view.View;

class FinishClickListener
        implements View.OnClickListener
{
    FinishClickListener(BaseActivity paramBaseActivity)
    {
        this.activity = paramBaseActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.finish();
    }
    final BaseActivity activity;
}
