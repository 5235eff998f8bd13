/*
 * Builds the read-only profile panel for another user. Each constructor runs initView, which
 * inflates one of two layouts and caches its item views, section containers (the option groups)
 * and divider lines. The layout is chosen by the user that CommonDataUtils.getUser returns. An id
 * missing from the chosen layout leaves its field null, which is why setDatas checks each view
 * before using it. setDatas then fills each item from a UserInfo, and for a few items from
 * AppPreferences, and hides an item, its divider or its whole group when the data is empty.
 * getProSkillArray and buildPersonalInfo turn list and detail fields into display strings.
 */
package com.cyrevan.naren.view.sociality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.NarenEvaluate;
import com.cyrevan.naren.model.ProSkills;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewCommonView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewExperienceView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewHightlightView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewRectangleView;

import java.util.List;

/**
 * Title: 他人信息展示面板 <br>
 */
public class OtherPeopleInfoView extends LinearLayout {
	/**
	 * Section containers that each group one or more items. setDatas sets them to GONE when the
	 * data for their items is absent.
	 */
	private LinearLayout optionOneView;
	private LinearLayout optionTwoView;
	private LinearLayout optionSixView;
	private LinearLayout optionFiveView;
	private LinearLayout optionFourView;
	private LinearLayout optionEightView;
	private LinearLayout optionSevenView;
	private LinearLayout optionThreeView;
	private LinearLayout optionNineView;
	/**
	 * Item views that setDatas fills. Any of them may be null when the inflated layout has no view
	 * with its id.
	 */
	public MyProfileInfoViewCommonView descriptionView;
	public MyProfileInfoViewCommonView workingLifeView;
	public MyProfileInfoViewRectangleView workSkillView;
	public MyProfileInfoViewRectangleView hobbiesView;
	public MyProfileInfoViewCommonView workPropertyView;
	public MyProfileInfoViewCommonView tradeView;
	// 职位类型Item
	public MyProfileInfoViewCommonView positionTypeView;
	public MyProfileInfoViewExperienceView educationExperienceView;// 教育经历
	public MyProfileInfoViewExperienceView workExperienceView;// 工作经历
	public MyProfileInfoViewExperienceView projectExperienceView;// 项目经历
	public MyProfileInfoViewCommonView liveLocalView;// 居住地
	public MyProfileInfoViewCommonView mobileView;// 手机
	public MyProfileInfoViewCommonView selfAssessmentView;// 自我评价
	public MyProfileInfoViewHightlightView narenTestView;
	public MyProfileInfoViewCommonView personalInformationView;// 个人信息
	public MyProfileInfoViewCommonView jobSearchStatusView;// 求职状态
	public MyProfileInfoViewCommonView workLocalView;// 工作地点
	public MyProfileInfoViewCommonView monthlySalaryView;// 月薪
	/**
	 * Divider lines that are hidden together with the item they belong to. Not every layout or
	 * item has one, so each is null-checked where used.
	 */
	private View workingLifeViewLine;
	private View workSkillViewLine;
	private View hobbiesViewLine;
	private View workPropertyViewLine;
	private View workLocalViewLine;
	private View tradeViewLine;
	private View positionTypeViewLine;
	private View jobSearchStatusViewLine;
	/**
	 * Kept for the language lookups in buildPersonalInfo.
	 */
	private Context context;

	public OtherPeopleInfoView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public OtherPeopleInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * Gives back employ_status as it is, so a null or empty value hides the job search status item
	 * in setDatas.
	 */
	private String getEmploymentStatus(UserInfo u) {
		String status = "";
		status = u.employ_status;
		if (StringUtils.isNotNull(status)) {
			if ("0".equals(status)) {
			} else if ("1".equals(status)) {
			} else if ("2".equals(status)) {
			} else if ("3".equals(status)) {
			} else if ("4".equals(status)) {
			} else if ("5".equals(status)) {
			} else if ("6".equals(status)) {
			} else {
			}
		}
		return status;
	}

	/**
	 * Builds one "name/N个月" entry for each skill that has both a name and a month count, joining
	 * them with spaces and then splitting on spaces. For example, [Java with "24", SQL with null
	 * months] gives "Java/24个月 " and then ["Java/24个月"]. Returns null when the list is null or
	 * empty, which hides the skill item.
	 */
	private String[] getProSkillArray(UserInfo u) {
		String[] proSkillArrayStrings = null;
		List<ProSkills> list = u.pro_skills;
		if (null != list && list.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				String proskill_name = list.get(i).proskill_name;
				String months = list.get(i).months;
				if (StringUtils.isNotNull(proskill_name)
						&& StringUtils.isNotNull(months)) {
					sb.append(proskill_name + "/");
					sb.append(months + "个月");
					sb.append(" ");
				}
			}
			// split drops trailing empty strings, so the space after the last entry adds no empty
			// element.
			proSkillArrayStrings = sb.toString().split(" ");
		}
		return proSkillArrayStrings;
	}

	/**
	 * Puts height and weight on one first line with two tabs between them, then adds labelled
	 * lines for children, smoking, drinking, mother tongue and second language. The language codes
	 * are turned into text with DisplayTextUtils.getLanguageText. Returns "" when no field is set,
	 * and setDatas then hides the personal info group.
	 */
	private String buildPersonalInfo(UserInfo u) {
		StringBuilder sb = new StringBuilder();
		String str = "";
		if (StringUtils.isNotNull(u.high)) {
			str = new StringBuilder(u.high).append("cm").toString();
			sb.append(str);
			sb.append("\t\t");
			// When weight is missing, the height line ends here, because the weight block will not
			// add the newline. For example, high "175" with no weight gives "175cm\t\t\n".
			if (!StringUtils.isNotNull(u.weight)) {
				sb.append("\n");
			}
		}
		if (StringUtils.isNotNull(u.weight)) {
			str = new StringBuilder(u.weight).append("kg").toString();
			sb.append(str);
			sb.append("\n");
		}

		if (StringUtils.isNotNull(u.child_info)) {
			str = u.child_info;
			sb.append("子女情况：");
			sb.append(str);
			sb.append("\n");
		}
		if (StringUtils.isNotNull(u.issmoke)) {
			str = u.issmoke;
			sb.append("吸烟情况：");
			sb.append(str);
			sb.append("\n");
		}
		if (StringUtils.isNotNull(u.isdrink)) {
			str = u.isdrink;
			sb.append("饮酒情况：");
			sb.append(str);
			sb.append("\n");
		}
		if (StringUtils.isNotNull(u.mothertongue)) {
			str = DisplayTextUtils.getLanguageText(context, u.mothertongue);
			sb.append("母语：");
			sb.append(str);
			sb.append("\n");
		}

		if (StringUtils.isNotNull(u.otherlanguage)) {
			str = DisplayTextUtils.getLanguageText(context, u.otherlanguage);
			sb.append("第二语言：");
			// The last entry gets no trailing newline.
			sb.append(str);
		}
		return sb.toString();
	}

	/**
	 * Runs once from each constructor, before any setDatas call. setDatas depends on the fields
	 * this method assigns.
	 */
	public void initView(Context context) {
		View view = null;
		// The layout choice uses the user from CommonDataUtils.getUser, not the UserInfo passed
		// later to setDatas. The HR variant is picked only when boletype is "2" or "3" and
		// isaudited is "1". getUser must not return null here.
		UserInfo info = CommonDataUtils.getUser();
		if (("2".equals(info.boletype) || "3".equals(info.boletype))
				&& "1".equals(info.isaudited)) {
			// Inflating with a null root drops the root's layout attributes, so explicit
			// MATCH_PARENT by WRAP_CONTENT params are set before addView.
			view = LayoutInflater.from(context).inflate(
					R.layout.other_people_info_view_hrview, null);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.other_people_info_view, null);
		}
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descriptionView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoDescriptionView);
		workSkillView = (MyProfileInfoViewRectangleView) view
				.findViewById(R.id.profileInfoWorkSkillView);
		workSkillViewLine = view
				.findViewById(R.id.profileInfoWorkSkillViewLine);
		hobbiesView = (MyProfileInfoViewRectangleView) view
				.findViewById(R.id.profileInfoHobbiesView);
		hobbiesViewLine = view.findViewById(R.id.profileInfoHobbiesViewLine);
		workingLifeView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoWorkingLifeView);
		workingLifeViewLine = view
				.findViewById(R.id.profileInfoWorkingLifeViewLine);
		workPropertyView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoWorkPropertyView);
		workPropertyViewLine = view
				.findViewById(R.id.profileInfoWorkPropertyViewLine);
		tradeView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoTradeView);
		tradeViewLine = view.findViewById(R.id.profileInfoTradeViewLine);
		positionTypeView = (MyProfileInfoViewCommonView) view.findViewById(R.id.profileInfoPositiontypeView);

		narenTestView = (MyProfileInfoViewHightlightView) view.findViewById(R.id.profileInfoNarenTestView);

		positionTypeViewLine = view.findViewById(R.id.profileInfoPositiontypeViewLine);
		educationExperienceView = (MyProfileInfoViewExperienceView) view.findViewById(R.id.profileInfoEducationExperienceView);
		workExperienceView = (MyProfileInfoViewExperienceView) view.findViewById(R.id.profileInfoWorkExperienceView);
		projectExperienceView = (MyProfileInfoViewExperienceView) view.findViewById(R.id.profileInfoProjectExperienceView);
		liveLocalView = (MyProfileInfoViewCommonView) view.findViewById(R.id.profileInfoLiveLocalView);
		mobileView = (MyProfileInfoViewCommonView) view.findViewById(R.id.profileInfoMobileView);
		selfAssessmentView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoSelfAssessmentView);
		personalInformationView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoPersonalInformationView);

		jobSearchStatusView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoJobsearchstatusView);
		jobSearchStatusViewLine = view
				.findViewById(R.id.profileInfoJobsearchstatusViewLine);
		workLocalView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoWorkLocalView);
		workLocalViewLine = view.findViewById(R.id.profileInfoWorkLocalViewLine);
		monthlySalaryView = (MyProfileInfoViewCommonView) view
				.findViewById(R.id.profileInfoMonthlySalaryView);
		optionOneView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionOneView);
		optionTwoView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionTwoView);
		optionSixView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionSixView);
		optionFiveView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionFiveView);
		optionFourView = (LinearLayout) view.findViewById(R.id.profileInfoOptionFourView);
		optionEightView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionEightView);
		optionSevenView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionSevenView);
		optionThreeView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionThreeView);
		optionNineView = (LinearLayout) view
				.findViewById(R.id.profileInfoOptionNineView);
		addView(view);
	}

	/**
	 * Fills every cached item from userInfo, shows or hides items and groups, and gives each shown
	 * item its title with the arrow hidden. Nothing here sets an item back to VISIBLE. A second
	 * call with richer data therefore leaves views hidden by an earlier call, except
	 * optionOneView, whose visibility is set both ways.
	 */
	public void setDatas(UserInfo userInfo) {
		String descriptionStr = userInfo.description;
		String workingLifeStr = userInfo.workinglife;
		String[] workSkillStr = getProSkillArray(userInfo);
		String workPropertyStr = userInfo.employ_property;
		String tradeStr = userInfo.trade_name;
		// The job code is turned into position text before any view work. Its emptiness decides
		// both the position type item and group one below.
		String positionStr = DisplayTextUtils.getPositionText(userInfo.job);
		// 设置个人描述，工作年限，职场技能，在职状况，行业，职位类型
		if (null != descriptionView) {
			if (StringUtils.isNotNull(descriptionStr)) {
				descriptionView.setProfileInfoAndData("自我评价", descriptionStr,
						false);
				descriptionView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				descriptionView.setVisibility(View.GONE);
			}
		}

		if (null != workingLifeView) {
			if (StringUtils.isNotNull(workingLifeStr)) {
				// A working life of "0年" is shown as "1年以下", meaning under one year.
				if (workingLifeStr.equals("0年")) {
					workingLifeStr = "1年以下";
				}
				workingLifeView.setProfileInfoAndData("工作年限", workingLifeStr,
						false);
				workingLifeView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != workingLifeViewLine) {
					workingLifeViewLine.setVisibility(View.GONE);
				}
				workingLifeView.setVisibility(View.GONE);
			}
		}

		if (null != workSkillView) {
			if (null != workSkillStr && workSkillStr.length > 0) {
				// Type 3 is passed to the rectangle view for skills, and type 4 is passed for
				// hobbies further down.
				workSkillView.setProfileInfoData(3, workSkillStr, false, false);
				workSkillView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != workSkillViewLine) {
					workSkillViewLine.setVisibility(View.GONE);
				}
				workSkillView.setVisibility(View.GONE);
			}
		}

		if (null != workPropertyView) {
			if (StringUtils.isNotNull(workPropertyStr)) {
				workPropertyView.setProfileInfoAndData("在职状态", workPropertyStr,
						false);
				workPropertyView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != workPropertyViewLine) {
					workPropertyViewLine.setVisibility(View.GONE);
				}
				workPropertyView.setVisibility(View.GONE);
			}

		}

		if (null != tradeView) {
			if (StringUtils.isNotNull(tradeStr)) {
				tradeView.setProfileInfoAndData("行业", tradeStr, false);
				tradeView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != tradeViewLine) {
					tradeViewLine.setVisibility(View.GONE);
				}
				tradeView.setVisibility(View.GONE);
			}

		}
		// 获取職位類型項目的數據
		if (null != positionTypeView) {
			if (StringUtils.isNotNull(positionStr)) {
				positionTypeView.setProfileInfoAndData("职位类型", positionStr, false);
				positionTypeView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != positionTypeViewLine) {
					positionTypeViewLine.setVisibility(View.GONE);
				}
				positionTypeView.setVisibility(View.GONE);
			}

		}
		// Group one is hidden only when all six of its sources are empty, and shown otherwise. The
		// items inside it were already hidden one by one above, so a group with some data still
		// hides its empty items.
		if (!StringUtils.isNotNull(descriptionStr)
				&& !StringUtils.isNotNull(workingLifeStr)
				&& (null == workSkillStr || workSkillStr.length <= 0)
				&& !StringUtils.isNotNull(workPropertyStr)
				&& !StringUtils.isNotNull(tradeStr) && !StringUtils.isNotNull(positionStr)) {
			if (null != optionOneView) {
				optionOneView.setVisibility(View.GONE);
			}
		} else {
			if (null != optionOneView) {
				optionOneView.setVisibility(View.VISIBLE);
			}
		}

		if (null != hobbiesView) {
			userInfo.favorite = "";
			if (StringUtils.isNotNull(userInfo.favorite)) {
				String[] arry = userInfo.favorite.split(",");
				if (null != arry && arry.length > 0) {
					hobbiesView.setProfileInfoData(4, arry, false, false);
					hobbiesView.hideMyprofileInfoviewCommonViewArrow();
				} else {
					if (null != optionNineView) {
						optionNineView.setVisibility(View.GONE);
					}
					if (null != hobbiesViewLine) {
						hobbiesViewLine.setVisibility(View.GONE);
					}
					hobbiesView.setVisibility(View.GONE);
				}
			} else {
				if (null != optionNineView) {
					optionNineView.setVisibility(View.GONE);
				}
				if (null != hobbiesViewLine) {
					hobbiesViewLine.setVisibility(View.GONE);
				}
				hobbiesView.setVisibility(View.GONE);
			}
		}

		if (null != educationExperienceView) {
			// A null or empty education list hides the whole education group (optionSixView).
			// Otherwise the view is set to not-own-profile and type 2 and given the user before
			// setExperienceData runs. Work experience below follows the same order with type 1.
			if (null == userInfo.educations || userInfo.educations.size() <= 0) {
				if (null != optionSixView) {
					optionSixView.setVisibility(View.GONE);
				}
			} else {
				educationExperienceView.setIsMyProfile(false);
				educationExperienceView.setType(2);
				educationExperienceView.setUser(userInfo);
				educationExperienceView.setExperienceData();
				educationExperienceView.goneUnitJurisdiction();
			}
		}

		if (null != workExperienceView) {
			if (null == userInfo.experiences || userInfo.experiences.size() <= 0) {
				if (null != optionFiveView) {
					optionFiveView.setVisibility(View.GONE);
				}
			} else {
				workExperienceView.setIsMyProfile(false);
				workExperienceView.setType(1);
				workExperienceView.setUser(userInfo);
				workExperienceView.setExperienceData();
				workExperienceView.goneUnitJurisdiction();
			}
		}

		// This item is always shown. Its first line is homelocation, or else the stored "address"
		// preference. Its second line is live_address, or "" when that is absent.
		if (null != liveLocalView) {
			String local = "";
			String company_address = "";
			if (StringUtils.isNotNull(userInfo.homelocation)) {
				local = userInfo.homelocation;
			} else {
				local = AppPreferences.getInstance().getPreferences("address",
						"");
			}
			if (StringUtils.isNotNull(userInfo.live_address)) {
				company_address = userInfo.live_address;
			}
			liveLocalView.setProfileInfoAndDataTwoLine("目前居住地", local,
					company_address, true);
			liveLocalView.hideMyprofileInfoviewCommonViewArrow();
		}

		// The number is shown only when it is exactly 11 characters long and mobile_verified is
		// "1". In every other case the item still appears, with an empty value.
		if (null != mobileView) {
			String mobile = userInfo.mobile;
			String mobileStr = "";
			if (StringUtils.isNotNull(mobile)) {
				if (mobile.length() == 11) {
					if ("1".equals(userInfo.mobile_verified)) {
						mobileStr = mobile;
					}
				}
			}
			mobileView.setProfileInfoAndData("手机号码", mobileStr, true);
			mobileView.hideMyprofileInfoviewCommonViewArrow();
		}

		if (null != selfAssessmentView) {
			String selfAssessmentStr = userInfo.personal_signature;
			if (StringUtils.isNotNull(selfAssessmentStr)) {
				selfAssessmentView.setProfileInfoAndData("个人描述",
						selfAssessmentStr, false);
				selfAssessmentView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != optionFourView) {
					optionFourView.setVisibility(View.GONE);
				}
			}
		}

		// An empty result from buildPersonalInfo hides the personal info group (optionEightView).
		if (null != personalInformationView) {
			String personalInformationStr = buildPersonalInfo(userInfo);
			if (StringUtils.isNotNull(personalInformationStr)) {
				personalInformationView.setProfileInfoAndData("个人信息",
						personalInformationStr, false);
				personalInformationView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				if (null != optionEightView) {
					optionEightView.setVisibility(View.GONE);
				}
			}
		}
		// Declared outside the null check so that the group-two test further down sees "" when the
		// view is absent from the layout.
		String jobSearchStatusStr = "";
		if (null != jobSearchStatusView) {
			jobSearchStatusStr = getEmploymentStatus(userInfo);
			if (StringUtils.isNotNull(jobSearchStatusStr)) {
				jobSearchStatusView.setProfileInfoAndData("求职状态",
						jobSearchStatusStr, false);
				jobSearchStatusView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				jobSearchStatusView.setVisibility(View.GONE);
				jobSearchStatusViewLine.setVisibility(View.GONE);
			}
		}
		String workLocalStr = "";
		if (null != workLocalView) {
			// Expected work location and salary are read from AppPreferences under a key made of a
			// fixed prefix plus CommonDataUtils.getUserId(), not from userInfo.
			workLocalStr = AppPreferences.getInstance().getPreferences(
					"jobwilllocl"
							+ CommonDataUtils.getUserId(),
					"");
			if (StringUtils.isNotNull(workLocalStr)) {
				workLocalView.setProfileInfoAndData("期望工作地点", workLocalStr,
						false);
				workLocalView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				workLocalView.setVisibility(View.GONE);
				workLocalViewLine.setVisibility(View.GONE);
			}

		}
		String monthlySalaryStr = "";
		if (null != monthlySalaryView) {
			monthlySalaryStr = AppPreferences.getInstance().getPreferences(
					"jobwillsalary"
							+ CommonDataUtils.getUserId(),
					"");
			if (StringUtils.isNotNull(monthlySalaryStr)) {
				monthlySalaryView.setProfileInfoAndData("期望最低月薪",
						monthlySalaryStr, false);
				monthlySalaryView.hideMyprofileInfoviewCommonViewArrow();
			} else {
				// A missing salary falls back to "面议" (negotiable). So when this view exists, the
				// item is always shown and monthlySalaryStr is never empty.
				monthlySalaryStr = "面议";
				monthlySalaryView.setProfileInfoAndData("期望最低月薪", "面议", false);
				monthlySalaryView.hideMyprofileInfoviewCommonViewArrow();
			}
		}

		if (null != projectExperienceView) {
			// 暂不加入项目经验
			if (null != optionSevenView) {
				optionSevenView.setVisibility(View.GONE);
			}
		}
		if (null != narenTestView) {
			NarenEvaluate naren = userInfo.naren_values;
			// The test result is shown when any of the four evaluation sections of naren_values is
			// non-null. A null naren_values, or all four sections null, hides group three.
			if (null != naren) {
				if (null != naren.个人信息 || null != naren.价值观
						|| null != naren.职业兴趣 || null != naren.职业性格) {
					narenTestView.setData(naren);
				} else {
					if (null != optionThreeView) {
						optionThreeView.setVisibility(View.GONE);
					}
				}
			} else {
				if (null != optionThreeView) {
					optionThreeView.setVisibility(View.GONE);
				}
			}

		}
		if (StringUtils.isNotNull(jobSearchStatusStr)
				|| StringUtils.isNotNull(workLocalStr)
				|| StringUtils.isNotNull(monthlySalaryStr)) {
			if (null != optionTwoView) {
				optionTwoView.setVisibility(View.VISIBLE);
			}
		} else {
			if (null != optionTwoView) {
				optionTwoView.setVisibility(View.GONE);
			}
		}

		// 第二部分始终隐藏
		if (null != optionTwoView) {
			optionTwoView.setVisibility(View.GONE);
		}

	}
}
