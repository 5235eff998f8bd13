package com.cyrevan.naren.view.viewcontroller;

import android.view.View;

import com.cyrevan.naren.ui.RevealBackgroundView;
import com.cyrevan.naren.ui.OnStateChangeListener;

/**
 * When the reveal view reports state 2, this listener shows the content view and hides the reveal
 * view. Any other state is ignored. BaseActivity.setupRevealBackground installs it before starting
 * or finishing the reveal.
 */
class RevealStateListener
        implements OnStateChangeListener
{
    RevealStateListener(BaseActivity paramBaseActivity, View paramView, RevealBackgroundView paramRevealBackgroundView)
    {
        this.activity = paramBaseActivity;
        this.view = paramView;
        this.revealView = paramRevealBackgroundView;
    }

    @Override
    public void onStateChange(int paramInt)
    {
        if (2 == paramInt)
        {
            this.view.setVisibility(View.VISIBLE);
            this.revealView.setVisibility(View.INVISIBLE);
        }
    }
    final BaseActivity activity;
    final RevealBackgroundView revealView;
    final View view;
}
