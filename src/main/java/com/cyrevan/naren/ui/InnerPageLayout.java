/*
 * Pages horizontally: children are laid side by side, each measured to the full width, and the
 * visible page is chosen by scrolling to curScreen times the width. During ACTION_MOVE nothing
 * follows the finger. ACTION_UP snaps one page left or right on a fast horizontal fling, or to the
 * nearest page otherwise, through a 500 ms Scroller animation that computeScroll applies.
 * curScreen is public and is updated as soon as a snap starts; currentScreenIndex is only stored
 * and returned.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class InnerPageLayout extends ViewGroup {
	public int curScreen;
	private int currentScreenIndex;
	private int initScreen;
	private float downX;
	private float downY;
	private Scroller scroller;
	private ScreenChangeCallback screenChangeDataLoadListener;
	private ScreenChangeListener screenChangeListener;
	private int scrolling;
	private int touchSlop;
	private VelocityTracker velocityTracker;

	public InnerPageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InnerPageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScreen = 0;
		scrolling = 0;
		currentScreenIndex = 0;
		scroller = new Scroller(context);
		curScreen = initScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCurScreen() {
		return curScreen;
	}

	public int getCurrentScreenIndex() {
		return currentScreenIndex;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("PageLayout", "onInterceptTouchEvent-slop:" + touchSlop);
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		// Float division: with no vertical travel the ratio is Infinity, and with no travel at all
		// it is NaN, which fails every comparison.
		float deltaOffset = Math.abs(downX - x) / Math.abs(downY - y);
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			Log.d("PageLayout", "onInterceptTouchEvent move x = " + x);
			Log.d("PageLayout", "onInterceptTouchEvent move y = " + y);
			int xDiff = (int) Math.abs(downX - x);
			if (xDiff > touchSlop)
				scrolling = 1;
			// Intercepts once horizontal travel exceeds vertical travel, taking the swipe from the
			// children.
			return deltaOffset > 1;
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			scrolling = scroller.isFinished() ? 0 : 1;
			// The down itself is left to the children, so taps still reach them.
			return super.onInterceptTouchEvent(ev);
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			scrolling = 0;
			return deltaOffset > 1;
		}
		return true;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int childLeft = 0;
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				// GONE children take no space. Each visible child starts where the previous one
				// ended, so page i's left edge is i times the width when all pages are full width.
				int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childWidth + childLeft,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d("PageLayout", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Both dimensions must be exact, since every child is measured with these same specs and
		// page offsets are multiples of this width.
		if (widthMode != MeasureSpec.EXACTLY)
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY)
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		int count = getChildCount();
		for (int i = 0; i < count; i++)
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		// Re-measuring jumps straight to the current page without animation, so a size change
		// keeps the same page in view.
		scrollTo(curScreen * width, 0);
	}

	public boolean onTouchEvent(MotionEvent event) {
		Log.d("PageLayout", "enter onTouchEvent");
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		float deltaOffset = Math.abs(downX - x) / Math.abs(downY - y);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.d("PageLayout", "event down!");
			// Stopping a running snap leaves the view between pages, while curScreen already holds
			// the snap's target.
			if (!scroller.isFinished())
				scroller.abortAnimation();
			downX = x;
			downY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			Log.d("PageLayout", "event move x = " + x);
			Log.d("PageLayout", "event move y = " + y);
			int deltaX = (int) (downX - x);
			int deltaY = (int) (downY - y);

			int last = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
			
			break;
		case MotionEvent.ACTION_UP:
			Log.d("PageLayout", "event : up");
			VelocityTracker velocityTracker = this.velocityTracker;
			// Velocity is in pixels per second with no cap; a positive value means the finger
			// moved right.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			Log.d("PageLayout", "velocityX:" + velocityX);
			Log.d("PageLayout", "deltaOffset:" + deltaOffset);
			// A mostly vertical release leaves the page where it is and returns false.
			if (deltaOffset > 1.0F) {
				// Moving back notifies only screenChangeListener, while advancing also tells the
				// data-load callback. Listeners hear the new index before the animation starts.
				if (velocityX > 300 && curScreen > 0) {
					Log.d("PageLayout", "snap left");
					if (null != screenChangeListener)
						screenChangeListener.onScreenChange(curScreen - 1);
					System.out.println("mCurScreen="+(curScreen - 1));
						snapToScreen(curScreen - 1);
				} else if (velocityX < -300 && curScreen < getChildCount() - 1) {
					Log.d("PageLayout", "snap right");
					if (null != screenChangeListener)
						screenChangeListener.onScreenChange(curScreen + 1);
					if (null != screenChangeDataLoadListener)
						screenChangeDataLoadListener.onScreenChange(curScreen + 1);
					snapToScreen(curScreen + 1);
				} else if (deltaOffset > 1.0F) {
					snapToDestination();
					Log.d("PageLayout", "snap to destination");
				}
				scrolling = 0;
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			} else {
				Log.d("PageLayout", "X move touch don't any thing");
				return false;
			}
			break;
			case MotionEvent.ACTION_CANCEL:
				Log.d("PageLayout", "event action cancel y="+y);
				scrolling = 0;
				return false;
		}

		return true;
	}


	public void setCurrentScreenIndex(int currentScreenIndex) {
		this.currentScreenIndex = currentScreenIndex;
	}

	public void setOnScreenChangeListener(
			ScreenChangeListener screenChangeListener) {
		this.screenChangeListener = screenChangeListener;
	}

	public void setOnScreenChangeListenerDataLoad(
			ScreenChangeCallback screenChangeListener) {
		screenChangeDataLoadListener = screenChangeListener;
	}

	public void setToScreen(int whichScreen) {
		// Clamped to the valid pages: with no children, min gives -1 and max lifts it to 0. The
		// jump has no animation.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		curScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
	}

	/**
	 * Rounds the scroll offset to the nearest page. With width 1080, offset 600 gives (600 + 540)
	 * / 1080 = 1, and offset 500 gives 1040 / 1080 = 0.
	 */
	public void snapToDestination() {
		int screenWidth = getWidth();
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	public void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// If the view is already at the target offset, nothing animates and curScreen is left
		// alone. Otherwise, going from offset 0 to page 1 at width 1080 gives a delta of 1080.
		if (getScrollX() != whichScreen * getWidth()) {
			int delta = whichScreen * getWidth() - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0, 500);
			curScreen = whichScreen;
			invalidate();
		}
	}
}
