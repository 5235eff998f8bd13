/*
 * Lets a view be dragged horizontally and dismissed. ACTION_DOWN pauses the callbacks' timer and
 * starts velocity tracking, but only when canDismiss allows it. ACTION_MOVE drags and fades the
 * view once travel passes the touch slop. ACTION_UP animates the view either off one side or back
 * into place. A non-null velocityTracker marks an active gesture, so MOVE, UP and CANCEL do
 * nothing unless a dismissible DOWN came first. When an off-side animation ends,
 * DismissAnimationListener calls notifyDismiss, which passes the view and token to the callbacks.
 */
package com.nispok.snackbar.listener;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.nispok.snackbar.listeners.SwipeDismissTouchListener.DismissCallbacks;

public class SwipeDismissTouchListener implements View.OnTouchListener {
	// Cached ViewConfiguration and system-wide constant values
	private int swipeSlop;

	private int minFlingVelocity;
	private int maxFlingVelocity;
	private long animDuration;

	// Transient properties
	private float downX;
	private float downY;
	private boolean swiping;
	// slop offset applied in the current swipe direction
	private int swipingSlop;
	private VelocityTracker velocityTracker;
	private float deltaX;
	
	private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

	private View view;
	private DismissCallbacks callback;
	private Object token;

	public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callback) {
		ViewConfiguration vc = ViewConfiguration.get(view.getContext());
		swipeSlop = vc.getScaledTouchSlop();
		// The minimum fling velocity is sixteen times the system value. A fling alone therefore
		// dismisses only when it is fast, unlike a drag past half the width.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.view = view;
		this.token = token;
		this.callback = callback;
	}
	
	final void notifyDismiss() {
		callback.onDismiss(view, token);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;
		// Shifts the event's x by the stored drag distance. That distance is zero outside a swipe.
		event.offsetLocation(deltaX, 0);
		
		// if there is no view width to calculate the swiping offset factor, reset
		if (viewWidth < 2) {
		    // Re-read on every event until the view reports a width of at least 2, because the
		    // width is 0 before layout.
		    viewWidth = view.getWidth();
		}

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getRawX();
				downY = event.getRawY();
				// only register swipe action if the view is dismissible
				if (callback.canDismiss(token)) {
				    // The timer stays paused while the finger is down. UP passes false to resume
				    // it.
				    callback.pauseTimer(true);
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (velocityTracker == null) {
					break;
				}
				callback.pauseTimer(false);
				// This local variable shadows the field deltaX. The field is reset to 0 further
				// down.
				float deltaX = event.getRawX() - downX;
				velocityTracker.addMovement(event);
				// A unit of 1000 gives velocities in pixels per second, the same unit as the
				// ViewConfiguration fling limits.
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = velocityTracker.getXVelocity();
				float absVelocityX = Math.abs(velocityX);
				float absVelocityY = Math.abs(velocityTracker.getYVelocity());
				boolean dismiss = false;
				boolean dismissRight = false;
				// A drag past half the width dismisses in the drag's direction. For example, with
				// width 600 a 320 pixel drag to the right dismisses right, while a 250 pixel drag
				// falls through to the fling check.
				if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
					dismiss = true;
					dismissRight = deltaX > 0;
				} else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
						&& absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
					// dismiss only if flinging in the same direction as dragging
					dismiss = (velocityX < 0) == (deltaX < 0);
					// The side comes from the fling velocity. The check above only dismisses when
					// that velocity agrees with the drag.
					dismissRight = velocityTracker.getXVelocity() > 0;
				}
				// Dismissing slides the view one full width out and fades it. The listener calls
				// notifyDismiss when that animation ends.
				if (dismiss) {
					// dismiss
					view.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0)
							.setDuration(animDuration)
							.setListener(new DismissAnimationListener(this));
				} else if (swiping) {
					// cancel
					view.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
				}
				// Recycling and clearing the tracker ends the gesture, so stray MOVE events are
				// ignored until the next DOWN.
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				// Clearing the field stops the next event's offsetLocation from shifting it.
				this.deltaX = 0;
				downX = 0.0f;
		        downY = 0.0f;
				swiping = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (velocityTracker == null) {
					break;
				}

				velocityTracker.addMovement(event);
				float deltaX = event.getRawX() - downX;
				float deltaY = event.getRawY() - downY;
				// Swiping starts once horizontal travel exceeds the slop and vertical travel stays
				// under half of it. For example, with slop 16, dx 30 also needs dy below 15.
				if (Math.abs(deltaX) > swipeSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
					swiping = true;
					// Storing the slop with the drag's sign makes the translation start near zero
					// instead of jumping by the slop.
					swipingSlop = deltaX > 0 ? swipeSlop : -swipeSlop;
					if (view.getParent() != null) {
						// Stops parents, such as scrolling lists, from taking over the gesture.
						view.getParent().requestDisallowInterceptTouchEvent(true);
					}

					// Cancel listview scroll
					MotionEvent cancelEvent = MotionEvent.obtain(event);
					// Sends the view a cancel that carries the pointer index, so the view's own
					// press handling stops once the swipe begins.
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
							(event.getActionIndex()
									<< MotionEvent.ACTION_POINTER_INDEX_SHIFT));
					view.onTouchEvent(cancelEvent);
					cancelEvent.recycle();
				}

				if (swiping) {
					this.deltaX = deltaX;
					view.setTranslationX(deltaX - swipingSlop);
					// Alpha falls linearly to 0 at half the width and is clamped to [0, 1]. For
					// example, with width 600 a 150 pixel drag gives 1 - 300/600 = 0.5.
					view.setAlpha(Math.max(0f, Math.min(1f,
						1f - 2f * Math.abs(deltaX) / viewWidth)));
					// Events are consumed only while swiping, so taps still reach the view's own
					// handling.
					consume = true;
				}
				break;
			}
			
			case MotionEvent.ACTION_CANCEL: {
				if (velocityTracker == null) {
					break;
				}
				// cancel
				view.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
				velocityTracker.recycle();
				velocityTracker = null;
				// Here deltaX is the field, because this case declares no local variable of that
				// name.
				deltaX = 0;
				downX = 0.0f;
		        downY = 0.0f;
				swiping = false;
				break;
			}
		}
		return consume;
	}

}
