/*
 * Builds the read-only profile summary screen. The constructors inflate one layout and keep
 * references to its row views, and setDatas then fills every row from a UserInfo. Most rows are
 * MyProfileInfoViewCommonView entries given a label, a formatted value and a required flag; skills
 * and hobbies go to rectangle views, and education and work history go to two
 * MyProfileInfoViewExperienceView instances. Codes in UserInfo become text either inline or
 * through PositionUtils, while the expected work location and salary are read from local
 * preferences. setDatas relies on initView having run, which both constructors ensure.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.PositionRequireInfo.BasicSkill;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PositionUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.ArrayList;

public class MyProfileInfoView extends LinearLayout {

	/**
	 * Row views looked up in initView and left public, so they are non-null only after a
	 * constructor has run, and callers can reach individual rows directly.
	 */
	public MyProfileInfoViewHeadView headView;
	public MyProfileInfoViewCommonView descriptionView, workPropertyView,
			tradeView, positionTypeView, liveLocalView, mobileView,
			selfAssessmentView, personalInformationView, jobSearchStatusView,
			workLocalView, monthlySalaryView;
	public MyProfileInfoViewExperienceView educationExperienceView,
			workExperienceView;
	public MyProfileInfoViewRectangleView workSkillView, hobbiesView;

	private Context context;

	public MyProfileInfoView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public MyProfileInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * Appends each skill_name followed by a comma, then splits on commas; String.split drops the
	 * trailing empty entry, so skills Java and SQL give "Java,SQL," and then {"Java", "SQL"}. A
	 * name that itself contains a comma becomes several entries. Returns null rather than an empty
	 * array when base_skills is null or empty, and that null is passed straight to workSkillView.
	 */
	private static String[] getBaseSkillNames(UserInfo userInfo) {
		String[] baseSkills = null;
		ArrayList<BasicSkill> baseSkillses = userInfo.base_skills;
		if (baseSkillses != null && baseSkillses.size() > 0) {
			int max = baseSkillses.size();
			StringBuilder baseSkill = new StringBuilder();
			for (int i = 0; i < baseSkillses.size(); i++) {

				baseSkill.append(baseSkillses.get(i).skill_name + ",");
			}
			baseSkills = baseSkill.toString().split(",");
		}
		return baseSkills;
	}

	public void initView(Context context) {
		// Inflating with a null parent drops the root's layout_ attributes from the XML, so width
		// MATCH_PARENT and height WRAP_CONTENT are set explicitly before the root is added.
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.myprofile_info_view, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(lp);

		// Each result is cast to the row class it must have in myprofile_info_view; a wrong type
		// there throws ClassCastException here, and a missing id leaves the field null.
		headView = (MyProfileInfoViewHeadView) rootView
				.findViewById(R.id.profileInfoHeadView);
		descriptionView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoDescriptionView);
		workSkillView = (MyProfileInfoViewRectangleView) rootView
				.findViewById(R.id.profileInfoWorkSkillView);
		hobbiesView = (MyProfileInfoViewRectangleView) rootView
				.findViewById(R.id.profileInfoHobbiesView);
		workPropertyView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoWorkPropertyView);
		tradeView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoTradeView);
		positionTypeView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoPositiontypeView);
		educationExperienceView = (MyProfileInfoViewExperienceView) rootView
				.findViewById(R.id.profileInfoEducationExperienceView);
		workExperienceView = (MyProfileInfoViewExperienceView) rootView
				.findViewById(R.id.profileInfoWorkExperienceView);
		liveLocalView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoLiveLocalView);
		mobileView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoMobileView);
		selfAssessmentView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoSelfAssessmentView);
		personalInformationView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoPersonalInformationView);
		jobSearchStatusView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoJobsearchstatusView);
		workLocalView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoWorkLocalView);
		monthlySalaryView = (MyProfileInfoViewCommonView) rootView
				.findViewById(R.id.profileInfoMonthlySalaryView);

		addView(rootView);
	}

	/**
	 * isOwner reaches only the header here, because both experience views are always passed true.
	 * Only the live-location and mobile rows are flagged as required.
	 */
	public void setDatas(UserInfo userInfo, boolean isOwner) {
		headView.setProfileBaseData(userInfo, isOwner);

		String name = userInfo.personal_signature;
		descriptionView.setProfileInfoAndData("个人描述", name, false);

		// Special cases: "16" shows the 15-plus text and "0" shows the under-one-year text. Any
		// other non-empty value gets the suffix appended, e.g. "3" becomes "3年工作经验", and a
		// missing value becomes empty.
		String year = userInfo.workinglifenum;
		if ("16".equals(year)) {
			year = "15年以上工作经验";
		} else if ("0".equals(year)) {
			year = "1年以下工作经验";
		} else if (StringUtil.isNotNull(year)) {
			year += "年工作经验";
		} else {
			year = "";
		}

		String[] baseSkills = getBaseSkillNames(userInfo);
		workSkillView.setProfileInfoData(3, baseSkills, true, true);

		// Hobbies are split directly on commas, and the array stays null when favorite fails
		// StringUtil.isNotNull.
		String hobby = userInfo.favorite;
		String[] hobbies = null;
		if (StringUtil.isNotNull(hobby)) {
			hobbies = hobby.split(",");
		}
		hobbiesView.setProfileInfoData(4, hobbies, true, false);

		String workproperty = PositionUtils.getWorkPropertyText(context,
				userInfo.workproperty);
		workPropertyView.setProfileInfoAndData("工作性质", workproperty, false);

		// Trade and position type are converted from codes only when present; otherwise they stay
		// empty, so the row shows its placeholder.
		String trade = "";
		if (StringUtil.isNotNull(userInfo.trade)) {
			trade = PositionUtils.getTradeText(userInfo.trade);
		}
		tradeView.setProfileInfoAndData("行业", trade, false);

		String positiontype = "";
		if (StringUtil.isNotNull(userInfo.job)) {
			positiontype = PositionUtils.getPositionText(userInfo.job);
		}
		positionTypeView.setProfileInfoAndData("职位类型", positiontype, false);

		// 添加教育经历
		educationExperienceView.setExperienceData(2, userInfo, true);
		// The work-years text goes to both experience views, but setWorklife(2, ...) hides it on
		// the education view, so it appears only under work experience.
		educationExperienceView.setWorklife(2, year);

		// 添加工作经历
		workExperienceView.setExperienceData(1, userInfo, true);
		workExperienceView.setWorklife(1, year);

		String homelocation = "";
		if (StringUtil.isNotNull(userInfo.homelocation)) {
			homelocation = userInfo.homelocation;
		}

		String livelocation = "";
		if (StringUtil.isNotNull(userInfo.live_address)) {
			livelocation = userInfo.live_address;
		}
		liveLocalView.setProfileInfoAndDataTwoLine("目前居住地", homelocation,
				livelocation, true);

		String moblie = userInfo.mobile;
		mobileView.setProfileInfoAndData("手机号码", moblie, true);

		String description = userInfo.description;
		selfAssessmentView.setProfileInfoAndData("自我评价", description, false);

		// 个人信息：身高、体重、子女情况、吸烟情况、喝酒情况、母语、第二语言
		StringBuilder sbInfos = new StringBuilder();
		if (StringUtil.isNotNull(userInfo.high)) {
			sbInfos.append(userInfo.high + "cm");
			sbInfos.append("\t\t");
			if (!StringUtil.isNotNull(userInfo.weight)) {
				sbInfos.append("\n");
			}
		}

		if (StringUtil.isNotNull(userInfo.weight)) {
			sbInfos.append(userInfo.weight + "kg");
			sbInfos.append("\n");
		}

		if (StringUtil.isNotNull(userInfo.child_info)) {
			String childInfo = userInfo.child_info;
			sbInfos.append("子女情况：");
			sbInfos.append(childInfo);
			sbInfos.append("\n");
		}
		if (StringUtil.isNotNull(userInfo.issmoke)) {
			String isSmoke = userInfo.issmoke;
			sbInfos.append("吸烟情况：");
			sbInfos.append(isSmoke);
			sbInfos.append("\n");
		}

		if (StringUtil.isNotNull(userInfo.isdrink)) {
			String isDrink = userInfo.isdrink;
			sbInfos.append("喝酒情况：");
			sbInfos.append(isDrink);
			sbInfos.append("\n");
		}

		if (StringUtil.isNotNull(userInfo.mothertongue)) {
			String mothertong = PositionUtils.getLanguageText(context, userInfo.mothertongue);
			sbInfos.append("母语：");
			sbInfos.append(mothertong);
			sbInfos.append("\n");
		}
		if (StringUtil.isNotNull(userInfo.otherlanguage)) {
			String otherlanguage = PositionUtils.getLanguageText(context, userInfo.otherlanguage);
			sbInfos.append("第二语言：");
			sbInfos.append(otherlanguage);
		}

		String personalinformation = sbInfos.toString();
		personalInformationView.setProfileInfoAndData("个人信息",
				personalinformation, false);

		// Codes "1" to "6" map to fixed status strings; any other code or a missing value leaves
		// status empty, which shows the placeholder.
		String status = "";
		String employ_status = userInfo.employ_status;
		if (StringUtil.isNotNull(employ_status)) {
			if ("1".equals(employ_status)) {
				status = "离职";
			} else if ("2".equals(employ_status)) {
				status = "在职，可一月内到岗";
			} else if ("3".equals(employ_status)) {
				status = "目前正在找工作";
			} else if ("4".equals(employ_status)) {
				status = "在职，考虑换工作";
			} else if ("5".equals(employ_status)) {
				status = "在职，不想换工作";
			} else if ("6".equals(employ_status)) {
				status = "应届毕业生";
			}
		}
		jobSearchStatusView.setProfileInfoAndData("求职状态", status, false);

		// Both values come from preferences keyed by a fixed prefix plus
		// BaseApplication.getContext().getUserId_2(), defaulting to empty, so they do not depend
		// on userInfo or isOwner.
		String hopePosition = DataUtils.getInstance().getPreferences(
				"jobwilllocl"
						+ BaseApplication.getContext().getUserId_2(), "");
		workLocalView.setProfileInfoAndData("期望工作地点", hopePosition, false);

		String hopeMonthlyPay = DataUtils.getInstance().getPreferences(
				"jobwillsalary"
						+ BaseApplication.getContext().getUserId_2(), "");
		monthlySalaryView.setProfileInfoAndData("期望最低月薪", hopeMonthlyPay,
				false);
	}
}
