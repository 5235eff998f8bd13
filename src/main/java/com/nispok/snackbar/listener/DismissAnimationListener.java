/*
 * When the dismiss animation ends, this tells its owning SwipeDismissTouchListener, which then
 * reports the view and token to the callbacks.
 */
package com.nispok.snackbar.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DismissAnimationListener extends AnimatorListenerAdapter {
	
	final SwipeDismissTouchListener owner;
	
	DismissAnimationListener(SwipeDismissTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.notifyDismiss();
	}
	
}
