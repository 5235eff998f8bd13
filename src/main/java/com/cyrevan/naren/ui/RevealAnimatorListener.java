/*
 * Puts the RevealBackgroundView into animation state 2 once the animator it is attached to
 * finishes.
 */
package com.cyrevan.naren.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听器
 *
 */
class RevealAnimatorListener extends AnimatorListenerAdapter {
	final RevealBackgroundView view;

	RevealAnimatorListener(RevealBackgroundView view) {
		this.view = view;
	}

	/**
	 * 当动画结束后调用
     */
	@Override
	public void onAnimationEnd(Animator animation) {
		view.setAnimationState(2);
	}
}
