/*
 * Scrolls inside an outer ScrollView held in parentScrollView; when that field is null it acts as
 * a plain ScrollView. The gesture is shared by toggling whether the parent may intercept, and the
 * parent is blocked at ACTION_DOWN. When the finger moves up, the parent scrolls first until it
 * reaches its bottom, then the inner view scrolls until its own bottom. A downward move goes back
 * to the parent once the inner view is at its top.
 */
package com.cyrevan.naren.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 嵌套在父ScrollView内的ScrollView，按滑动方向决定由自身还是父视图处理滚动
 */
public class InnerScrollView extends ScrollView {
	int pendingOverScroll = 0;
	int scrollThreshold = 10;
	Handler handler = new Handler();
	int lastY;
	float downX;
	float downY;
	public ScrollView parentScrollView;
	int parentScrollY;

	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @return The maximum amount this scroll view can scroll.
	 */
	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}

	private void setParentScrollAble(boolean flag) {
		// Disallowing interception also reaches the parent's own ancestors, since the request is
		// passed up the view tree.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = (int) ev.getY();
			downX = ev.getX();
			downY = ev.getY();
			setParentScrollAble(false);
			return super.onInterceptTouchEvent(ev);
		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			setParentScrollAble(true);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			parentScrollY = parentScrollView.getScrollY();
			System.out.println("last ParentScrollY =" + parentScrollY);
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View view = getChildAt(0);

		if (null != parentScrollView) {
			float currentX = ev.getX();
			float currentY = ev.getY();
			float deltaOffset = Math.abs(downX - currentX)
					/ Math.abs(downY - currentY);
			View view1 = parentScrollView.getChildAt(0);
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int childheight = view.getMeasuredHeight();
				int myheight = getMeasuredHeight();
				int parentChildHeight = view1.getMeasuredHeight();
				int parentHeight = parentScrollView.getMeasuredHeight();
				int hDiff = childheight - myheight;
				int hDiff2 = parentChildHeight - parentHeight;
				int parentScrollY = parentScrollView.getScrollY();
				System.out.println("parentScrollY =" + parentScrollY);
				int currentY1 = getScrollY();
				System.out.println("currentY " + lastY);
				System.out.println("ev.getY " + currentY);
				System.out.println("ev.getX " + currentX);

				System.out.println("deltaOffset " + deltaOffset);
				// lastY < currentY means the finger moved down since the last recorded move.
				if (lastY < currentY) {
					System.out.println("hand down currentY" + lastY);
					if (currentY1 <= 0) {
						setParentScrollAble(true);
						// Returning false at the inner top leaves this move unconsumed.
						return false;
					} else {
						setParentScrollAble(false);
					}
				} else if (lastY > currentY) {
					// hDiff2 is the parent's maximum scroll, so the parent keeps scrolling until
					// it reaches its bottom.
					if (parentScrollY < hDiff2) {
						setParentScrollAble(true);
						lastY = (int) currentY;
						return super.onTouchEvent(ev);
					}

					// hDiff is this view's maximum scroll, for example 2000 for a 3000 px child in
					// a 1000 px view. It is reached when the inner content is at its bottom.
					if (currentY1 >= hDiff) {
						setParentScrollAble(true);
						return super.onTouchEvent(ev);
					} else {
						setParentScrollAble(false);
						System.out.println(" set child view scroll");
						lastY = (int) currentY;
						return super.onTouchEvent(ev);
					}
				}
				lastY = (int) currentY;
			}

			if (ev.getAction() == MotionEvent.ACTION_UP) {
			}

			return super.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	@SuppressLint("NewApi")
	public void resume() {
		// Scrolls back by pendingOverScroll, clamped to 0 through getScrollRange with no
		// overscroll margin, then clears the pending amount.
		overScrollBy(0, -pendingOverScroll, 0, getScrollY(), 0,
				getScrollRange(), 0, 0, true);
		pendingOverScroll = 0;
	}

	public void scrollTo(final View view) {
		// ScrollToViewTask runs 50 ms later on the thread that built this view's Handler.
		handler.postDelayed(new ScrollToViewTask(this, view), 50);
	}

}
