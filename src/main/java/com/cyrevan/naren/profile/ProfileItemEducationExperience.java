/*
 * Builds a profile row for one education entry by inflating a fixed layout into this LinearLayout,
 * keeping references to its five text fields and a divider, and exposing one setter per field.
 * Every constructor stores the context and then calls initView, so the setters work as soon as
 * construction returns. The divider's visibility is settled once, inside initView, from showLine.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class ProfileItemEducationExperience extends LinearLayout {
	private Context context;
	private TextView schoolNameView = null;
	private TextView startTimeView = null;
	private TextView endTimeView = null;
	private TextView majorView = null;
	private TextView degreeView = null;
	private LinearLayout lineView = null;
	private boolean showLine = false;

	public ProfileItemEducationExperience(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ProfileItemEducationExperience(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	/**
	 * Assigns showLine before initView because initView reads it only once; the XML constructors
	 * leave it false.
	 */
	public ProfileItemEducationExperience(Context context, boolean isShowLine) {
		super(context);
		this.context = context;
		showLine = isShowLine;
		initView();
	}

	private void initView() {
		View view = View.inflate(context,
				R.layout.myprofile_info_item_education_experience_view, null);
		// Inflating with a null parent discards the layout root's XML layout parameters, so
		// full-width, content-height parameters are set here before the view is added.
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		schoolNameView = (TextView) view.findViewById(R.id.schoolName);
		startTimeView = (TextView) view.findViewById(R.id.startTime);
		endTimeView = (TextView) view.findViewById(R.id.endTime);
		majorView = (TextView) view.findViewById(R.id.major);
		degreeView = (TextView) view.findViewById(R.id.degree);
		lineView = (LinearLayout) view.findViewById(R.id.llLine);
		if (showLine) {
			lineView.setVisibility(View.VISIBLE);
		}
		this.addView(view);

	}

	public void setDegree(String degree) {
		degreeView.setText(degree);
	}

	public void setEndTime(String endTime) {
		this.endTimeView.setText(endTime);
	}

	public void setMajor(String major) {
		this.majorView.setText(major);
	}

	public void setSchoolName(String schoolName) {
		this.schoolNameView.setText(schoolName);
	}

	public void setStartTime(String startTime) {
		this.startTimeView.setText(startTime);
	}
}
