/*
 * Builds a profile row for one work-experience entry. initView inflates a fixed layout into this
 * LinearLayout and binds seven text views plus a divider, and one setter per field writes its
 * text. Every constructor saves the context before initView, and the boolean one also sets
 * showLine first, because the divider's visibility is decided only during that call. The major and
 * skill views are also handed out directly for callers that need more than text.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class ProfileItemWorkExperience extends LinearLayout {
	private Context context;
	private TextView companyNameView = null;
	private TextView startTimeView = null;
	private TextView endTimeView = null;
	private TextView majorView = null;
	private TextView postionTypeView = null;
	private TextView skillView = null;
	private TextView workDescribeView = null;
	private LinearLayout lineView = null;
	private boolean showLine = false;

	public ProfileItemWorkExperience(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ProfileItemWorkExperience(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public ProfileItemWorkExperience(Context context, boolean isShowLine) {
		super(context);
		this.context = context;
		showLine = isShowLine;
		initView();
	}

	private void initView() {
		View view = View.inflate(context,
				R.layout.myprofile_info_item_work_experience_view, null);
		// Because inflate was given no parent, the XML root's layout params are lost, so
		// full-width, content-height LinearLayout params are applied here.
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		companyNameView = (TextView) view.findViewById(R.id.companyName);
		startTimeView = (TextView) view.findViewById(R.id.startTime);
		endTimeView = (TextView) view.findViewById(R.id.endTime);
		majorView = (TextView) view.findViewById(R.id.major);
		postionTypeView = (TextView) view.findViewById(R.id.postiontype);
		skillView = (TextView) view.findViewById(R.id.skill);
		workDescribeView = (TextView) view.findViewById(R.id.workDescribe);
		lineView = (LinearLayout) view.findViewById(R.id.llLine);
		if (showLine) {
			lineView.setVisibility(View.VISIBLE);
		}
		this.addView(view);
	}

	/**
	 * Returns the live view rather than its text, so changes a caller makes, such as to visibility
	 * or styling, show in this row.
	 */
	public TextView getMajor() {
		return majorView;
	}

	public TextView getSkill() {
		return skillView;
	}

	public void setCompanyName(String companyName) {
		this.companyNameView.setText(companyName);
	}

	public void setEndTime(String endTime) {
		this.endTimeView.setText(endTime);
	}

	public void setMajor(String major) {
		this.majorView.setText(major);
	}

	public void setPostiontype(String postiontype) {
		this.postionTypeView.setText(postiontype);
	}

	public void setSkill(String shill) {
		this.skillView.setText(shill);
	}

	public void setStartTime(String startTime) {
		this.startTimeView.setText(startTime);
	}

	public void setWorkDescribe(String workDescribe) {
		this.workDescribeView.setText(workDescribe);
	}

}
