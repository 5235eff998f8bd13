/*
 * A JazzyViewPager whose touch interception catches any IllegalArgumentException thrown by the
 * superclass, logs it and reports no interception instead of letting the exception escape.
 */
package com.cyrevan.naren.sociality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyrevan.naren.ui.jazzyViewpager.JazzyViewPager;

public class HackyViewPager extends JazzyViewPager {

	private Context context;

	public HackyViewPager(Context context) {
		super(context);
		this.context = context;

	}

	public HackyViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			b = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
		return b;

	}
}
