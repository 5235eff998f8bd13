/*
 * Builds the checklist rows from a layout: five JobWillInfoItem rows and a submit button are
 * public fields, so the activity attaches its click listeners and reads their detail text.
 * setDatas marks which sections the user has filled, and visibleMobile shows or hides the mobile
 * row together with the location divider.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.JobWillInfoItem;

public class PerfectInformationView extends LinearLayout {

	private Context context;
	public JobWillInfoItem locationItem;
	public JobWillInfoItem experienceItem;
	public JobWillInfoItem skillItem;
	public JobWillInfoItem schoolItem;
	public JobWillInfoItem mobileItem;
	public Button submitButton;
	private LinearLayout schoolLayout;
	private LinearLayout locationLayout;
	private LinearLayout experienceLayout;
	private LinearLayout skillLayout;
	private LinearLayout mobileLayout;
	private LinearLayout locationLineLayout;

	public PerfectInformationView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public PerfectInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public void initView(Context context) {
		// The layout is inflated without a root and then added through addView, so its layout
		// parameters are set explicitly to full width and content height.
		LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.perfect_information_view, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);

		locationItem = (JobWillInfoItem) view.findViewById(R.id.viewLocaltion);
		experienceItem = (JobWillInfoItem) view.findViewById(R.id.viewExperience);
		mobileItem = (JobWillInfoItem) view.findViewById(R.id.viewMobile);
		schoolItem = (JobWillInfoItem) view.findViewById(R.id.viewSchoolOfGraduation);
		skillItem = (JobWillInfoItem) view.findViewById(R.id.viewBaseSkill);
		submitButton = (Button) view.findViewById(R.id.btnSubmit);

		schoolLayout = (LinearLayout) view.findViewById(R.id.llSchoolOfGraduation);
		locationLayout = (LinearLayout) view.findViewById(R.id.llLocaltion);
		experienceLayout = (LinearLayout) view.findViewById(R.id.llExperience);
		mobileLayout = (LinearLayout) view.findViewById(R.id.llMobile);
		skillLayout = (LinearLayout) view.findViewById(R.id.llBaseSkill);
		locationLineLayout = (LinearLayout) view.findViewById(R.id.llLocaltion_line);
		addView(view);
	}

	/**
	 * A section's detail is only ever replaced, never reset: for example, a list of two educations
	 * sets the filled marker, while a null or empty list leaves whatever text the row already had.
	 */
	public void setDatas(UserInfo userInfo) {
		if (userInfo.educations != null && userInfo.educations.size() > 0) {
			schoolItem.setDetail("已填写");
		}

		if (userInfo.experiences != null && userInfo.experiences.size() > 0) {
			experienceItem.setDetail("已填写");
		}

		if (userInfo.base_skills != null && userInfo.base_skills.size() > 0) {
			skillItem.setDetail("已填写");
		}

		// Location and mobile show the stored value itself instead of the filled marker.
		if (!TextUtils.isEmpty(userInfo.homelocation)) {
			locationItem.setDetail(userInfo.homelocation);
		}

		if (!TextUtils.isEmpty(userInfo.mobile)) {
			mobileItem.setDetail(userInfo.mobile);
		}
	}

	/**
	 * The location divider line is hidden or shown together with the mobile row.
	 */
	public void visibleMobile(boolean s) {
		if (s) {
			mobileLayout.setVisibility(View.VISIBLE);
			locationLineLayout.setVisibility(View.VISIBLE);
		} else {
			mobileLayout.setVisibility(View.GONE);
			locationLineLayout.setVisibility(View.GONE);
		}
	}
}
