package com.cyrevan.naren.ui.sportsdialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Plays the spot animators of ui.LoadingDialog together, over and over, until stop is called.
 */
public class SpotsAnimator extends AnimatorListenerAdapter {

    private final Animator[] animators;
    private boolean stopped = false;

    public SpotsAnimator(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!stopped) {
            animate();
        }
    }

    public void play() {
        animate();
    }

    /**
     * The running round finishes; no new round starts after it.
     */
    public void stop() {
        stopped = true;
    }

    private void animate() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }
}
