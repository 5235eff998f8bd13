/*
 * isFocused() returns true even when the view does not hold focus. Framework code that consults
 * it, such as marquee scrolling of ellipsized text, therefore behaves as if the view had focus.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 重定制的TextView，始终视为已获得焦点
 */
public class FocusedTextView extends TextView {
	public FocusedTextView(Context context) {
		super(context);
	}

	public FocusedTextView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}

	public FocusedTextView(Context context, AttributeSet paramAttributeSet,
			int paramInt) {
		super(context, paramAttributeSet, paramInt);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
