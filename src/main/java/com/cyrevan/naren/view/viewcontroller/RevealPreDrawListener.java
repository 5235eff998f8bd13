/*
 * One-shot pre-draw listener. It removes itself before starting, so the reveal starts only once,
 * from the given location, at a point where the view has been measured. It returns true so the
 * frame is still drawn.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.view.ViewTreeObserver;

import com.cyrevan.naren.ui.RevealBackgroundView;

class RevealPreDrawListener
        implements ViewTreeObserver.OnPreDrawListener
{
    RevealPreDrawListener(BaseActivity paramBaseActivity, RevealBackgroundView paramRevealBackgroundView, int[] paramArrayOfInt)
    {
        this.activity = paramBaseActivity;
        this.revealView = paramRevealBackgroundView;
        this.startLocation = paramArrayOfInt;
    }

    @Override
    public boolean onPreDraw()
    {
        this.revealView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.revealView.startFromLocation(this.startLocation);
        return true;
    }
    final BaseActivity activity;
    final RevealBackgroundView revealView;
    final int[] startLocation;
}
