/*
 * Shows one experience section of the profile, either work or education history, selected by the
 * type passed to setExperienceData. initViews inflates the section and finds its header, required
 * marker, work-years text and the container that holds one row per entry. setExperienceData
 * empties that container and rebuilds a row for each entry, then attaches click listeners that
 * open the matching edit activity with the whole UserInfo. setWorklife shows or hides the
 * work-years text by the same type codes, and goneUnitJurisdiction hides extra header parts.
 */
package com.cyrevan.naren.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.EducationExperienceInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.data.WorkExperienceInfo;
import com.cyrevan.naren.utils.DateTimeUtils;
import com.cyrevan.naren.utils.PositionUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyProfileInfoViewExperienceView extends LinearLayout {

	private TextView typeView, nameRequiredView, nameView, unitJurisdictionView, worklifeView;
	private LinearLayout addExperienceLayout, sectionLayout;
	private View rootView;
	private View bottomLineView;
	Context context;

	/**
	 * Recreated on every rebuild; each holds the same row views that were added to contentLayout.
	 */
	private List<ProfileItemWorkExperience> workExperiences; // 工作经历
	private List<ProfileItemEducationExperience> educationExperiences; // 教育经历

	public MyProfileInfoViewExperienceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewExperienceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewExperienceView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rootView = View.inflate(context, R.layout.myprofile_info_view_experienceview, null);
		rootView.setLayoutParams(lp);
		addView(rootView);

		typeView = (TextView) rootView.findViewById(R.id.myprofileInfoviewExperienceType);; // 添加工作履历
		nameRequiredView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewExperienceNameRequired); // 名称是否必填
		nameView = (TextView) rootView.findViewById(R.id.myprofileInfoviewExperienceName); // 名称
		unitJurisdictionView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewExperienceUnitJurisdiction); // 工作单位权限
		worklifeView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewExperienceWorklife); // 工作年限

		sectionLayout = (LinearLayout) rootView.findViewById(R.id.myprofileInfoviewExperienceLL); // section包含所有的工作经历
		contentLayout = (LinearLayout) rootView.findViewById(R.id.myprofileInfoviewExperienceViewContent); // section包含所有的工作经历
		addExperienceLayout = (LinearLayout) rootView.findViewById(R.id.myprofileInfoviewAddExperienceLL); // 添加工作履历
		bottomLineView = rootView.findViewById(R.id.myprofileInfoviewExperienceButtomLine);

	}

	/**
	 * 没有工作履历时的提示页面
	 */
	private void showNameRequired() {
		nameRequiredView.setVisibility(VISIBLE);

	}

	private void hideNameRequired() {
		nameRequiredView.setVisibility(GONE);
	}

	/**
	 * Returns the add-experience row so callers can attach behavior to it or change its
	 * visibility.
	 */
	public LinearLayout getMyprofileInfoviewAddExperienceLL() {
		return addExperienceLayout;
	}

	/**
	 * 不显示“工作单位可见权限”
	 */
	public void goneUnitJurisdiction() {
		unitJurisdictionView.setVisibility(View.GONE);
		addExperienceLayout.setVisibility(View.GONE);
		bottomLineView.setVisibility(View.GONE);
	}

	/**
	 * Receives one row per entry. It is assigned in initViews and emptied at the start of each
	 * rebuild, so repeated calls do not duplicate rows.
	 */
	LinearLayout contentLayout;

	/**
	 * * 工作经历 type==1，为工作经历；type==2，为教育经历
	 */
	public void setExperienceData(int type, final UserInfo userInfo, final boolean isOwner) {
		if (type == 1) {
			typeView.setText("添加工作经历");
			if (userInfo.experiences == null || userInfo.experiences.size() <= 0) {
				showNameRequired();
				sectionLayout.setVisibility(View.GONE);
			} else {
				if (userInfo.experiences.size() > 0) {
					hideNameRequired();
					sectionLayout.setVisibility(View.VISIBLE);
					nameView.setText("工作经历");

					List<WorkExperienceInfo> userInfos = userInfo.experiences;
					workExperiences = new ArrayList<ProfileItemWorkExperience>();
					workExperiences.clear();
					contentLayout.removeAllViews();
					ProfileItemWorkExperience view;
					for (int i = 0; i < userInfos.size(); i++) {
						// Only the last row is constructed with false; every earlier row gets
						// true.
						if (i == userInfos.size() - 1) {
							view = new ProfileItemWorkExperience(context, false);
						} else {
							view = new ProfileItemWorkExperience(context, true);
						}

						contentLayout.addView(view);

						workExperiences.add(view);

						WorkExperienceInfo info = userInfos.get(i);
						view.setCompanyName(info.unit_name);
						view.setStartTime(info.start_time);
						// Both dates are parsed with the yyyy-MM-dd pattern and compared as
						// millisecond values; when they differ, end_time is shown as stored.
						Calendar calendarStart = DateTimeUtils.getCalendarByPattern(info.start_time, "yyyy-MM-dd");
						Calendar calendarEnd = DateTimeUtils.getCalendarByPattern(info.end_time, "yyyy-MM-dd");
						if (calendarStart.getTimeInMillis() == calendarEnd.getTimeInMillis()) {
							// 结束时间=开始时间,则结束时间显示为“至今”
							view.setEndTime("至今");
						} else {

							view.setEndTime(info.end_time);
						}
						if (StringUtil.isNotNull(info.department)) {
							view.getMajor().setVisibility(View.VISIBLE);
							view.setMajor(info.department);
						} else {
							view.getMajor().setVisibility(View.GONE);
						}

						// code 2 name
						String positionName = "";
						if (StringUtil.isNotNull(info.position_name)) {
							positionName = info.position_name;
						} else {
							positionName = PositionUtils.getPositionText(info.position_num);
						}
						view.setPostiontype(positionName);

						if (null != info.skills && info.skills.size() > 0) {
							// Each skill goes on its own line as name, months, then level text.
							// For example, a skill with time "12" reads as the name, then " 12个月
							// ", then the text from PositionUtils.getSkillLevelText.
							StringBuilder sb = new StringBuilder();
							for (int k = 0; k < info.skills.size(); k++) {
								// 保持skill三个一行
								if (k > 0) {
									sb.append("\n");
								}

								// 职能名字
								String skillName = info.skills.get(k).proskill_name;
								// 使用年限月份
								String time = info.skills.get(k).time;
								sb.append(skillName);
								sb.append(" ");
								sb.append(time);
								sb.append("个月");

								// 等级
								String getSkillLevelText = PositionUtils.getSkillLevelText(context, info.skills.get(k).level);
								sb.append(" ");
								sb.append(getSkillLevelText);
							}
							view.setSkill(sb.toString());
							view.getSkill().setVisibility(View.VISIBLE);
						} else {
							view.getSkill().setVisibility(View.GONE);
						}
						view.setWorkDescribe(info.description);

					}

					// For a non-owner, the first row is made non-clickable and the loop exits, so
					// no row gets a listener; for an owner, every row opens
					// MyProfileWorkEditActivity. The handler casts context to Activity, so this
					// view must be created with an Activity context.
					for (int i = 0; i < contentLayout.getChildCount(); i++) {
						if (!isOwner) {
							contentLayout.getChildAt(i).setClickable(false);

							break;
						}
						contentLayout.getChildAt(i).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, MyProfileWorkEditActivity.class);
								intent.putExtra("userInfo", userInfo);
								((Activity) context).startActivity(intent);
							}
						});
					}
				}
			}
		} else if (type == 2) {
			typeView.setText("添加教育经历");
			if (userInfo.educations == null || userInfo.educations.size() <= 0) {
				showNameRequired();
				sectionLayout.setVisibility(View.GONE);
			} else {
				if (userInfo.educations.size() > 0) {
					hideNameRequired();
					sectionLayout.setVisibility(View.VISIBLE);
					nameView.setText("教育经历");
					addEducationExperiences(userInfo, userInfo.educations, isOwner);
				}
			}
		}
	}

	/**
	 * * 教育经历 type==2，为教育经历
	 * @param userInfo
	 * @param isOwner
	 */
	private void addEducationExperiences(final UserInfo userInfo,
			ArrayList<EducationExperienceInfo> educationInfos,
			boolean isOwner) {
		// Rebuilds the education rows the same way as the work rows, copying school, dates, major
		// and degree as given, with no date comparison or code conversion.
		ProfileItemEducationExperience view;
		educationExperiences = new ArrayList<ProfileItemEducationExperience>();
		educationExperiences.clear();
		contentLayout.removeAllViews();
		for (int i = 0; i < educationInfos.size(); i++) {
			if (i == educationInfos.size() - 1) {
				view = new ProfileItemEducationExperience(context, false);
			}else {
				view = new ProfileItemEducationExperience(context, true);
			}
			contentLayout.addView(view);
			educationExperiences.add(view);
			EducationExperienceInfo info = educationInfos.get(i);
			view.setSchoolName(info.schoolname);
			view.setStartTime(info.start_time);
			view.setEndTime(info.end_time);
			view.setMajor(info.major);
			view.setDegree(info.degree);
		}
		// Follows the same owner rule as the work rows: a non-owner stops after the first row,
		// while an owner gets MyProfileEducationEditActivity on every row.
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (!isOwner) {
				contentLayout.getChildAt(i).setClickable(false);
				break;
			}
			contentLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, MyProfileEducationEditActivity.class);
					intent.putExtra("userInfo", userInfo);
					((Activity)context).startActivity(intent);

				}
			});
		}
		
	}

	/**
	 * 显示工作性质、工作年限
	 */
	public void setWorklife(int type, String worklife) {
		// Type 1 shows the text, type 2 hides it, and other types leave it unchanged;
		// MyProfileInfoView uses this to show the years only under work experience.
		if (type == 1) {
			worklifeView.setVisibility(View.VISIBLE);
			worklifeView.setText(worklife);
		} else if (type == 2) {
			worklifeView.setVisibility(View.GONE);
		}
	}
}
