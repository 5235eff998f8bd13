/*
 * Wraps a two-option radio group inflated from toggle_button and exposes the group and its left
 * and right buttons as public fields. When attributes are given, the constructor sets each
 * button's background from CommonListItemAttrs.ToggleButton.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrevan.naren.CommonListItemAttrs;
import com.cyrevan.naren.R;

public class ToggleButton extends LinearLayout
{

	public RadioGroup radioGroup;

	public RadioButton leftButton;

	public RadioButton rightButton;

	public ToggleButton(Context context)
	{
		super(context);

		initView(context);
	}

	public ToggleButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
		// applyAttributes uses the buttons found by initView, so it must run second.
		applyAttributes(context, attrs);
	}

	private void initView(Context context)
	{
		View view = LayoutInflater.from(getContext()).inflate(R.layout.toggle_button, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		leftButton = (RadioButton) view.findViewById(R.id.rbtnLeft);
		rightButton = (RadioButton) view.findViewById(R.id.rbtnRight);

		addView(view);
	}

	private void applyAttributes(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, CommonListItemAttrs.ToggleButton);
		// A value of -1, the default for a missing attribute, leaves that button's background as
		// the layout set it.
		int iRbtnLeftBackground = a.getResourceId(0, -1);
		if (iRbtnLeftBackground >= 0)
		{
			leftButton.setBackgroundResource(iRbtnLeftBackground);
		}
		int iRbtnRightBackground = a.getResourceId(1, -1);
		if (iRbtnRightBackground >= 0)
		{
			rightButton.setBackgroundResource(iRbtnRightBackground);
		}
		a.recycle();

	}
}
