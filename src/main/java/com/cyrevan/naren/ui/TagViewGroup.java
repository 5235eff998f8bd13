/*
 * Lays children out left to right, wrapping to a new row when the next child would pass the right
 * padding edge, the way tags flow in a paragraph. onMeasure measures every visible child, finds
 * one row height for all rows and sizes the group. onLayout then repeats the same wrapping walk
 * using the lineHeight left by that measure pass. Gaps of 5 dp sit between children and between
 * rows.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevan.naren.utils.ByteUtils;

public class TagViewGroup extends ViewGroup
{

	private int lineHeight;
	/**
	 * These are static, so every instance shares the same gaps; each constructor sets them again
	 * from its own display metrics.
	 */
	private static int horizontalSpacing;
	private static int verticalSpacing;

	public TagViewGroup(Context context)
	{
		super(context);
		horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());
		verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());
	}

	public TagViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());
		verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int parentLeft = getPaddingLeft();
		int parentTop = getPaddingTop();
		// Width minus the right padding, the same value as parentViewRight in onMeasure, so wrapping
		// here matches the measure pass.
		int parentRight = r - l - getPaddingRight();
		int width = 0;
		int height = 0;
		int left = parentLeft;
		int top = parentTop;
		for (int i = 0; i < getChildCount(); i ++)
		{
			View childView = getChildAt(i);
			if (childView.getVisibility() == View.GONE)
			{
				continue;
			}
			width = childView.getMeasuredWidth();
			height = childView.getMeasuredHeight();

			// A child that would cross the right edge starts a new row. Rows advance by the single
			// lineHeight, so a row of short children still takes the tallest child's height.
			if (left + width > parentRight)
			{
				left = parentLeft;
				top += lineHeight;
			}
			childView.layout(left, top, left + width, top + height);
			left += width + horizontalSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = 0;
		int height = 0;
		int measuredWidth = 0;
		int measuredHeight = 0;

		// 获取宽度的尺寸
		assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

		// 获取高度的尺寸
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

		// 初始化子view的宽或高的测量规格
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
		int childHeightMeasureSpec;
		// Children may be at most the inner width. Their height is capped only under an AT_MOST
		// parent and is otherwise unconstrained, so an EXACTLY height does not limit a child.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
		{
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);
		}
		else
		{
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		// 子view个数
		int childCount = getChildCount();

		int childViewWidth = 0;

		int parentViewLeft = getPaddingLeft();
		int parentViewRight = measuredWidth + getPaddingLeft();
		int parentViewTop = getPaddingTop();

		int heightSize = 0;

		lineHeight = 0;

		for (int i = 0; i < childCount; i ++)
		{
			View childView = getChildAt(i);
			if (childView.getVisibility() == View.GONE)
			{
				continue;
			}
			childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

			childViewWidth = childView.getMeasuredWidth();
			int temp = childView.getMeasuredHeight();

			// lineHeight is the tallest child so far plus the vertical gap, kept across all rows
			// rather than per row.
			lineHeight = Math.max(lineHeight, temp + verticalSpacing);

			// With no padding, an inner width of 200, 80-wide children and a gap of 5, children
			// start at 0, 85 and 170; 170 + 80 passes 200, so the third child moves to a new row.
			if (parentViewLeft + childViewWidth > parentViewRight)
			{
				parentViewLeft = getPaddingLeft();
				parentViewTop += lineHeight;
			}
			parentViewLeft += childViewWidth + horizontalSpacing;
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
		{
			heightSize = measuredHeight;
		}
		else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
		{
			// parentViewTop + lineHeight is the bottom of the last row. When it fits under the
			// AT_MOST limit, the content height plus twice the px2dip value is used; otherwise the
			// limit is used.
			if (parentViewTop + lineHeight < measuredHeight)
			{
				heightSize = parentViewTop + lineHeight + ByteUtils.px2dip(getContext(), 10) * 2;
			}
			else
			{
				heightSize = measuredHeight;
			}
		}
		else
		{
			heightSize = parentViewTop + lineHeight + ByteUtils.px2dip(getContext(), 10) * 2;
		}
		// One more px2dip amount is added in every mode, even when the height came from an exact
		// spec, and the width is always the width spec's size.
		heightSize = heightSize + ByteUtils.px2dip(getContext(), 10);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = heightSize;

		setMeasuredDimension(width, height);
	}
}
