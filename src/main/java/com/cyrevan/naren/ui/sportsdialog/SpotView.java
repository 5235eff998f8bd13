package com.cyrevan.naren.ui.sportsdialog;

import android.content.Context;
import android.view.View;

/**
 * One spot of ui.LoadingDialog. Its xFactor (driven by an ObjectAnimator from 0 to 1) places it
 * along the way from the left edge to target pixels.
 */
public class SpotView extends View {

    private int target;

    public SpotView(Context context) {
        super(context);
    }

    public void setXFactor(float xFactor) {
        setTranslationX(target * xFactor);
    }

    /**
     * The distance in pixels the spot travels while xFactor goes from 0 to 1.
     */
    public void setTarget(int target) {
        this.target = target;
    }
}
