package com.cyrevan.naren.ui.sportsdialog;

import android.view.animation.Interpolator;

/**
 * Moves fast at the start and the end and slows down around the middle, so the spots of
 * ui.LoadingDialog seem to hesitate in the centre.
 */
public class SpotInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float d = 2 * input - 1;
        return 0.5f + 0.5f * d * d * d;
    }
}
