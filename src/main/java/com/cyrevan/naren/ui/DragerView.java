/*
 * Wraps a RelativeLayout around a ViewDragHelper so its children can be dragged. Touch
 * interception and touch events both go to the helper, whose behavior comes from a DragCallback
 * built with this view. computeScroll keeps redrawing while the helper settles a released child.
 * After inflation the first five children are cached, and each layout pass records their left and
 * top edges and the container's size.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragerView extends RelativeLayout {
	private int height;
	public static final String TAG = DragerView.class.getSimpleName();
	ViewDragHelper dragHelper;
	int oLeft;
	int oTop;
	int pLeft;
	int pTop;
	int qLeft;
	int qTop;
	int rLeft;
	int rTop;
	int sLeft;
	int sTop;
	int width;
	View firstView;
	View secondView;
	View thirdView;
	View fourthView;
	View fifthView;

	public DragerView(Context context) {
		this(context, null);
	}

	public DragerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDragHelper();
	}

	private void initDragHelper() {
		// A sensitivity of 1F leaves the helper's touch slop unscaled.
		dragHelper = ViewDragHelper.create(this, 1F,
				new DragCallback(this));
		dragHelper.setEdgeTrackingEnabled(3);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// continueSettling returns true while a settle animation is still running. Invalidating
		// schedules another draw, which calls computeScroll again, so the animation advances one
		// frame at a time until it ends.
		if (dragHelper.continueSettling(true))
			invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout needs at least five children: getChildAt returns null past the last index,
		// and onLayout reads positions from all five fields.
		firstView = getChildAt(0);
		secondView = getChildAt(1);
		thirdView = getChildAt(2);
		fourthView = getChildAt(3);
		fifthView = getChildAt(4);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		width = getWidth();
		height = getHeight();
		sLeft = fifthView.getLeft();
		sTop = fifthView.getTop();
		pLeft = secondView.getLeft();
		pTop = secondView.getTop();
		qLeft = thirdView.getLeft();
		qTop = thirdView.getTop();
		rLeft = fourthView.getLeft();
		rTop = fourthView.getTop();
		oLeft = firstView.getLeft();
		oTop = firstView.getTop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		return true;
	}
}
