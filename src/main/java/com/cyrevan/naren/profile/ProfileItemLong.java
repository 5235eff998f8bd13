/*
 * Builds a title-and-detail profile row from an inflated layout, with an optional divider. When
 * built from XML, the title and detail are read from the ProfileItem styleable after initView has
 * created the text views; otherwise callers fill the detail through setDetail.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.StyleableAttrs;

public class ProfileItemLong extends LinearLayout {
	// constructor
	public ProfileItemLong(Context context){
		super(context);
		initView();
	}
	
	private TextView titleView = null;
	private TextView detailView = null;
	private LinearLayout lineView = null;
	private boolean showLine = false;

	public ProfileItemLong(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.ProfileItem);

		// attribute 0 is the title, attribute 1 the detail
		CharSequence s = a.getString(0);
		if (s != null) {
			titleView.setText(s);
		}

		s = a.getString(1);
		if (s != null) {
			detailView.setText(s);
		}
		// Returns the TypedArray to the framework for reuse, so it must not be read after this
		// call.
		a.recycle();
	}
	public ProfileItemLong(Context context, boolean isShowLine) {
		super(context);
		showLine = isShowLine;
		// initView must run after showLine is set, since it is the only place where the divider's
		// visibility is applied.
		initView();
	}
	public void initView() {

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.profile_item_long, null);
		// The null parent means the inflated root keeps no XML layout params, so explicit
		// full-width ones are set here.
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		titleView = (TextView) view.findViewById(R.id.txtTitle);
		detailView = (TextView) view.findViewById(R.id.txtDetail);
		lineView = (LinearLayout) view.findViewById(R.id.llLine);
		if (showLine) {
			lineView.setVisibility(View.VISIBLE);
		}
		this.addView(view);
	}
	
	public void setDetail(String detailStr){
		detailView.setText(detailStr);
	}
	
	public void setmIsShowLine(boolean mIsShowLine) {
		this.showLine = mIsShowLine;
	}

}
