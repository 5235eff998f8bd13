/*
 * Slides a content layer over a layer beneath it: child 0 stays put, and child 1 moves by its own
 * horizontal scroll offset, which a Scroller animates and computeScroll applies frame by frame.
 * Opening shifts child 1 right until only edgeWidth pixels of it stay on screen, and closing
 * returns its offset to 0; screenState records which was last started. At ACTION_DOWN,
 * dispatchTouchEvent decides whether the gesture may drive the slide, onInterceptTouchEvent takes
 * mostly horizontal rightward swipes from the children, and onTouchEvent chooses open or close at
 * ACTION_UP. Child 1 is used throughout, so two children are needed.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class FlipperLayout extends ViewGroup {
	private static final int SCREEN_STATE_CLOSE = 0x00;
	private static final int SCREEN_STATE_OPEN = 0x01;
	private static final int SCROLL_STATE_FINISHED = 0x00;
	private static final int SCROLL_STATE_SCROLLING = 0x01;
	private static final int SCROLL_STATE_ALLOW = 0x01;
	private static final int SCROLL_STATE_NO_ALLOW = 0x00;
	private VelocityTracker velocityTracker;
	private Scroller scroller;
	private int edgeWidth;
	private int screenState = SCREEN_STATE_CLOSE;
	private int scrollState = SCROLL_STATE_FINISHED;
	private int allowState = SCROLL_STATE_NO_ALLOW;
	private float downX;
	private float downY;
	private int lastVelocityX = 0;
	private boolean intercepted = false;
	private boolean scrollAllowed = true;

	public FlipperLayout(Context context) {
		super(context);
		initScroller(context);
	}

	public FlipperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	public FlipperLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller(context);
	}

	private void initScroller(Context context) {
		scroller = new Scroller(context);
		int mWidth = getResources().getDisplayMetrics().widthPixels;

		// On screens wider than 450 px, the strip left visible when open is an eighth of the width
		// (1080 px gives 135 px). Narrower screens use 80 dp converted to pixels.
		if (mWidth > 450)
			edgeWidth = mWidth / 8;
		else
			edgeWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 80, getResources()
							.getDisplayMetrics());
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
	}

	/**
	 * Starts closing, then swaps child 1 for drawFrame right away. Because computeScroll moves
	 * whatever view is at index 1, the new view is animated from the old content's offset back to
	 * 0 over 800 ms.
	 */
	public void close(View drawFrame) {
		screenState = SCREEN_STATE_CLOSE;
		if (getChildCount() > 0) {
			scroller.startScroll(getChildAt(1).getScrollX(), 0, -getChildAt(1)
					.getScrollX(), 0, 800);
			invalidate();
			setContentView(drawFrame);
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			getChildAt(1).scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		trackVelocity(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// A gesture that starts while an open or close animation runs gets false here, so
			// neither this layout nor its children receive the rest of it.
			scrollState = scroller.isFinished() ? SCROLL_STATE_FINISHED
					: SCROLL_STATE_SCROLLING;
			if (scrollState == SCROLL_STATE_FINISHED) {
				int mX = (int) event.getX();
				int mWidth = getWidth();
				// && binds tighter than ||. The gesture may therefore drive the slide when
				// scrolling is allowed and the layer is closed, or when the layer is open and the
				// touch lands in the visible strip at the right edge (x >= width - edgeWidth).
				if (scrollAllowed
						&& screenState == SCREEN_STATE_CLOSE
						&& scrollState == SCROLL_STATE_FINISHED
						|| scrollAllowed
						&& mX >= mWidth - edgeWidth
						&& screenState == SCREEN_STATE_OPEN
						&& scrollState == SCROLL_STATE_FINISHED) {
					if (screenState == SCREEN_STATE_OPEN) {
						// A touch on the visible strip of the open layer is consumed without
						// reaching the children, and the matching ACTION_UP below closes the
						// layer.
						intercepted = true;
						Log.e("tag",
								"dispatchTouchEvent ACTION_DOWN return true");
						return true;
					} else {
						allowState = SCROLL_STATE_ALLOW;
						Log.e("tag",
								"dispatchTouchEvent ACTION_DOWN mScrollState = SCROLL_STATE_ALLOW");
					}
				} else {
					intercepted = false;
					allowState = SCROLL_STATE_NO_ALLOW;
					Log.e("tag",
							"dispatchTouchEvent ACTION_DOWN mScrollState = SCROLL_STATE_NO_ALLOW");
				}
			} else {
				Log.e("tag",
						"dispatchTouchEvent ACTION_DOWN return false");
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(
					getContext()).getScaledMaximumFlingVelocity());
			// Moves within edgeWidth of the right edge during an allowed gesture are consumed
			// without being dispatched.
			if (allowState == SCROLL_STATE_ALLOW
					&& getWidth() - (int) event.getX() < edgeWidth) {
				Log.e("tag",
						"dispatchTouchEvent ACTION_MOVE return true mWidth");
				return true;
			} else {
				// The super.dispatchTouchEvent call inside the log message is what passes these
				// moves on to the children and intercept logic, so dropping that log line would
				// stop their delivery.
				Log.e("tag",
						"dispatchTouchEvent ACTION_MOVE return "
								+ super.dispatchTouchEvent(event));
				return false;
			}
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			// intercepted is only set by a down on the open layer's strip, so this closes the
			// layer over 800 ms when that tap ends.
			if (intercepted) {
				intercepted = false;
				screenState = SCREEN_STATE_CLOSE;
				scroller.startScroll(getChildAt(1).getScrollX(), 0,
						-getChildAt(1).getScrollX(), 0, 800);
				invalidate();

				Log.e("tag", "dispatchTouchEvent ACTION_UP return true");
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public int getScreenState() {
		return screenState;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		trackVelocity(event);
		float currentX = event.getX();
		float currentY = event.getY();
		// The ratio of horizontal to vertical travel since the down point is a float division.
		// With no vertical travel it is Infinity, which passes the > 2 test; at the down point
		// itself it is NaN, which fails every comparison. downX and downY come from
		// dispatchTouchEvent, which sees each event first.
		float deltaOffset = Math.abs(downX - currentX)
				/ Math.abs(downY - currentY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scrollState = scroller.isFinished() ? SCROLL_STATE_FINISHED
					: SCROLL_STATE_SCROLLING;
			if (scrollState == SCROLL_STATE_SCROLLING) {
				Log.e("tag",
						"onInterceptTouchEvent ACTION_DOWN return false");
				return false;
			} else {
				Log.e("tag",
						"onInterceptTouchEvent ACTION_DOWN return "
								+ super.onInterceptTouchEvent(event));
				return super.onInterceptTouchEvent(event);
			}
		case MotionEvent.ACTION_MOVE:
			intercepted = false;
			velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(
					getContext()).getScaledMaximumFlingVelocity());
			// Intercepts a rightward move faster than 100 px/s that is mostly horizontal (ratio >
			// 2). An InnerPageLayout that is past its first page keeps the swipe instead.
			if (allowState == SCROLL_STATE_ALLOW
					&& velocityTracker.getXVelocity() > 100f && deltaOffset > 2) {
				// The inner pager is only found as the first child of a LinearLayout content
				// layer; any other arrangement skips this check.
				if (getChildAt(1) instanceof LinearLayout) {
					LinearLayout tempLL = (LinearLayout) getChildAt(1);
					if (tempLL.getChildAt(0) instanceof InnerPageLayout) {
						InnerPageLayout vp = (InnerPageLayout) tempLL.getChildAt(0);
						if (vp.curScreen > 0) {
							return false;
						}
					}
				}
				Log.e("tag",
						"onInterceptTouchEvent ACTION_MOVE return true");
				return true;
			} else {
				Log.e("tag",
						"onInterceptTouchEvent ACTION_MOVE return "
								+ super.onInterceptTouchEvent(event));
				return super.onInterceptTouchEvent(event);
			}
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			if (intercepted) {
				return true;
			} else {
				// With the layer open and the gesture allowed, the up is intercepted, so the child
				// that received the gesture gets a cancel instead of the up.
				if (allowState == SCROLL_STATE_ALLOW
						&& screenState == SCREEN_STATE_OPEN) {
					Log.e("tag",
							"onInterceptTouchEvent ACTION_UP return true");
					return true;
				} else {
					Log.e("tag",
							"onInterceptTouchEvent ACTION_UP return "
									+ super.onInterceptTouchEvent(event));
					return super.onInterceptTouchEvent(event);
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			// Every child is placed at the origin with its measured size, so the layers stack;
			// sliding comes only from child 1's scroll offset, never from these positions.
			int height = childView.getMeasuredHeight();
			int width = childView.getMeasuredWidth();
			childView.layout(0, 0, width, height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mWidth = MeasureSpec.getSize(widthMeasureSpec);
		int mHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(mWidth, mHeight);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With scrolling disallowed, every event is consumed and nothing moves.
		if (scrollAllowed) {
			trackVelocity(event);
			float currentX = event.getX();
			float currentY = event.getY();
			float deltaOffset = Math.abs(downX - currentX)
					/ Math.abs(downY - currentY);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrollState = scroller.isFinished() ? SCROLL_STATE_FINISHED
						: SCROLL_STATE_SCROLLING;
				if (scrollState == SCROLL_STATE_SCROLLING) {
					Log.e("tag",
							"onTouchEvent ACTION_DOWN return false");
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration
						.get(getContext()).getScaledMaximumFlingVelocity());
				lastVelocityX = (int) velocityTracker.getXVelocity();
				Log.e("tag",
						"onTouchEvent ACTION_MOVE");
				break;
			case MotionEvent.ACTION_UP:
				if (allowState == SCROLL_STATE_ALLOW) {
					// A rightward fling faster than 500 px/s that is mostly horizontal opens in
					// 500 ms. With width 1080, edgeWidth 135 and offset 0, the scroll delta is
					// -(1080 - 0 - 135) = -945, leaving 135 px of content visible.
					if (lastVelocityX > 500 && deltaOffset > 2) {
						screenState = SCREEN_STATE_OPEN;
						scroller.startScroll(getChildAt(1).getScrollX(), 0, -(
								getWidth() - Math.abs(getChildAt(1)
										.getScrollX()) - edgeWidth), 0, 500);
						invalidate();
						return true;
					} else if (lastVelocityX < -700) {
						screenState = SCREEN_STATE_CLOSE;
						scroller.startScroll(getChildAt(1).getScrollX(), 0,
								-getChildAt(1).getScrollX(), 0, 800);
						invalidate();
					} else if (event.getX() < getWidth() / 2) {
						int x = (int) event.getX();
						int y = (int) event.getY();
						if (x < 100 && y < 66) {
							screenState = SCREEN_STATE_OPEN;
							scroller.startScroll(getChildAt(1).getScrollX(), 0, -(
									getWidth() - Math.abs(getChildAt(1)
											.getScrollX()) - edgeWidth), 0, 800);

							invalidate();
						} else {
							screenState = SCREEN_STATE_CLOSE;
							scroller.startScroll(getChildAt(1).getScrollX(), 0,
									-getChildAt(1).getScrollX(), 0, 800);
							invalidate();
							return true;
						}
					}
				}
				break;
			}
			return super.onTouchEvent(event);
		} else
			return true;
	}

	/**
	 * Ignored while an animation runs. From the open position the delta is 0: an offset of -945
	 * with width 1080 and edgeWidth 135 gives -(1080 - 945 - 135). Calling it again therefore does
	 * not move the layer. It also re-enables scrolling.
	 */
	public void open() {
		scrollState = scroller.isFinished() ? SCROLL_STATE_FINISHED
				: SCROLL_STATE_SCROLLING;
		if (scrollState == SCROLL_STATE_FINISHED) {
			screenState = SCREEN_STATE_OPEN;
			scroller.startScroll(getChildAt(1).getScrollX(), 0, -(getWidth()
					- Math.abs(getChildAt(1).getScrollX()) - edgeWidth), 0, 800);

			invalidate();
			scrollAllowed = true;
		}
	}

	/**
	 * The replacement is added with this layout's own layout params at index 1, the layer every
	 * animation moves.
	 */
	public void setContentView(View view) {
		removeViewAt(1);
		addView(view, 1, getLayoutParams());
	}

	public void setIsScrollAllow(boolean b) {
		scrollAllowed = b;
	}

}
