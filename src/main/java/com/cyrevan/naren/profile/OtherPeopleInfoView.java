/*
 * Builds a read-only profile page for another user. The constructor inflates one of two layouts,
 * chosen from the UserInfo held by the application rather than the displayed profile, and caches
 * every row, divider and section container it finds. setDatas then fills each row from the passed
 * UserInfo, hiding the row and its divider when the value is empty, and hides a whole section
 * container when none of its rows has data. The two layouts need not contain the same IDs, so any
 * cached view may be null, and every step in setDatas checks for null first. setDatas must run
 * after construction, and it never makes visible again a row that an earlier call hid.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.NarenEvaluate;
import com.cyrevan.naren.data.PositionRequireInfo.BasicSkill;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PositionUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.ArrayList;

public class OtherPeopleInfoView extends LinearLayout {
	private Context context;
	
	/**
	 * Section containers from the layout. setDatas hides each one when its rows have no data, and
	 * only optionOneView and optionTwoView are ever set back to VISIBLE.
	 */
	private LinearLayout optionOneView ,optionTwoView ,optionThreeView ,optionFourView ,optionFiveView 
	                     ,optionSixView ,optionSevenView ,optionEightView ,optionNineView;
	
	/**
	 * Dividers paired with single rows. Each is hidden together with its row so no stray separator
	 * is left.
	 */
	private View workingLifeLine ,workSkillLine ,hobbiesLine ,workPropertyLine ,
	                            tradeLine ,positionTypeLine ,jobSearchStatusLine ,workLocalLine ;
	//大头像
	public MyProfileInfoViewHeadView headView;
	//一、个人描述
	//1、个人描述
	public MyProfileInfoViewCommonView descriptionView ;
	//2、工作年限
	public MyProfileInfoViewCommonView workingLifeView ;
	//3、专业技能
	public MyProfileInfoViewRectangleView workSkillView ;
	//4、兴趣爱好
	public MyProfileInfoViewRectangleView hobbiesView;
	//5、工作性质
	public MyProfileInfoViewCommonView workPropertyView ;
	//6、所在行业
	public MyProfileInfoViewCommonView tradeView ;
	//7、职位类型
	public MyProfileInfoViewCommonView positionTypeView ;
	//二、个人信息
	//8、教育经历
	public MyProfileInfoViewExperienceView educationExperienceView ;
	//9、工作经历
	public MyProfileInfoViewExperienceView workExperienceView ;
	//10、项目经历
	public MyProfileInfoViewExperienceView projectExperienceView;
	//11、居住地
	public MyProfileInfoViewCommonView liveLocalView ;
	//12、手机号码
	public MyProfileInfoViewCommonView mobileView ;
	//纳人测试  MyProfileInfoViewHightlightView 
	public MyProfileInfoViewHightlightView narenTestView ;
	//13、自我评价
	public MyProfileInfoViewCommonView selfAssessmentView ;
	//14、个人信息
	public MyProfileInfoViewCommonView personalInformationView ;
	//三、求职意向
	//15、求职状态
	public MyProfileInfoViewCommonView jobSearchStatusView ;
	//16、设置工作地点
	public MyProfileInfoViewCommonView workLocalView ;
	//17、期望最低月薪
	public MyProfileInfoViewCommonView monthlySalaryView ;
		
	public OtherPeopleInfoView(Context context) {
		super(context);
		this.context=context;
		initView(context);
	}
	public OtherPeopleInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView(context);
	}
	
	/**
	 * BaseApplication's mUserInfo must already be set before this view is built, because its
	 * boletype and isaudited fields are read directly; the layout therefore depends on that
	 * record, not on the profile later passed to setDatas.
	 */
	public void initView(Context context){
		UserInfo userInfo = BaseApplication.getContext().mUserInfo;
		String boletype = userInfo.boletype; 
		String isaudited = userInfo.isaudited;
		View view;
		// The hrview layout is used only when boletype is "2" or "3" and isaudited is "1". Every
		// other combination, including null fields, falls back to the plain layout, because equals
		// on a literal returns false for null.
		if (("2".equals(boletype) || "3".equals(boletype)) && "1".equals(isaudited) ) {
			 view = LayoutInflater.from(context).inflate(R.layout.other_people_info_view_hrview, null);
		}else {
		     view = LayoutInflater.from(context).inflate(R.layout.other_people_info_view, null);
		}
		// The view is inflated with a null parent, so the root has no layout params of its own.
		// These params make it fill the width and wrap its height inside this LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// findViewById returns null for any ID missing from the chosen layout. Such fields stay
		// null, and the matching steps in setDatas are skipped.
		headView = (MyProfileInfoViewHeadView)view.findViewById(R.id.profileInfoHeadView);
		
		descriptionView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoDescriptionView);

		workSkillView = (MyProfileInfoViewRectangleView)view.findViewById(R.id.profileInfoWorkSkillView);
		workSkillLine = (View)view.findViewById(R.id.profileInfoWorkSkillViewLine);
		hobbiesView = (MyProfileInfoViewRectangleView)view.findViewById(R.id.profileInfoHobbiesView);
		hobbiesLine = (View)view.findViewById(R.id.profileInfoHobbiesViewLine);
		
		workingLifeView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoWorkingLifeView);
		workingLifeLine = (View)view.findViewById(R.id.profileInfoWorkingLifeViewLine);
		workPropertyView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoWorkPropertyView);
		workPropertyLine = (View)view.findViewById(R.id.profileInfoWorkPropertyViewLine);
		tradeView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoTradeView);
		tradeLine = (View)view.findViewById(R.id.profileInfoTradeViewLine);
		positionTypeView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoPositiontypeView);
		narenTestView = (MyProfileInfoViewHightlightView)view.findViewById(R.id.profileInfoNarenTestView);
		positionTypeLine = (View)view.findViewById(R.id.profileInfoPositiontypeViewLine);
		
		educationExperienceView = (MyProfileInfoViewExperienceView)view.findViewById(R.id.profileInfoEducationExperienceView);
		workExperienceView = (MyProfileInfoViewExperienceView)view.findViewById(R.id.profileInfoWorkExperienceView);
		projectExperienceView = (MyProfileInfoViewExperienceView)view.findViewById(R.id.profileInfoProjectExperienceView);
		liveLocalView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoLiveLocalView);
		mobileView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoMobileView);
		selfAssessmentView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoSelfAssessmentView);
		personalInformationView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoPersonalInformationView);
		
		jobSearchStatusView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoJobsearchstatusView);
		jobSearchStatusLine = (View)view.findViewById(R.id.profileInfoJobsearchstatusViewLine);
		workLocalView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoWorkLocalView);
		workLocalLine =(View) view.findViewById(R.id.profileInfoWorkLocalViewLine);
		monthlySalaryView = (MyProfileInfoViewCommonView)view.findViewById(R.id.profileInfoMonthlySalaryView);

		optionOneView = (LinearLayout)view.findViewById(R.id.profileInfoOptionOneView);
		optionTwoView = (LinearLayout)view.findViewById(R.id.profileInfoOptionTwoView);
		optionSixView = (LinearLayout)view.findViewById(R.id.profileInfoOptionSixView);
		optionFiveView = (LinearLayout)view.findViewById(R.id.profileInfoOptionFiveView);
		optionFourView = (LinearLayout)view.findViewById(R.id.profileInfoOptionFourView);
		optionEightView = (LinearLayout)view.findViewById(R.id.profileInfoOptionEightView);
		optionSevenView = (LinearLayout)view.findViewById(R.id.profileInfoOptionSevenView);
		optionThreeView = (LinearLayout)view.findViewById(R.id.profileInfoOptionThreeView);
		optionNineView = (LinearLayout)view.findViewById(R.id.profileInfoOptionNineView);
		
		// The inflated tree becomes this view's only child. All later updates go through the
		// cached fields.
		this.addView(view);
	}
	/**
	 * Each row follows the same pattern: set its label and value and hide its arrow, or else set
	 * the row (and its divider, when present) to GONE. The status, workLocal and monthlySalary
	 * values are kept in locals so the section-two visibility can be decided at the end, after all
	 * the rows are filled.
	 */
	public void setDatas(UserInfo userInfo) {
		//初始化全部数据
		String personal_signature = userInfo.personal_signature;
		String workinglife = userInfo.workinglife;
		//专业技能；
		ArrayList<BasicSkill> base_skills = userInfo.base_skills;
		// Skill names are joined with commas and then split again. For example, Java and SQL give
		// "Java,SQL,", which splits to {"Java","SQL"} because split drops the trailing empty
		// piece. A name that contains a comma yields several entries, and a single empty name
		// gives ",", which splits to an empty array, so the row is hidden.
		String[] basicSkillsString = null;
		if(base_skills != null && base_skills.size() > 0){
			base_skills.size();
			StringBuilder  ss = new StringBuilder();
				for (int i = 0; i < base_skills.size() ; i++) {
					ss.append(base_skills.get(i).skill_name+",");
				}
			basicSkillsString = ss.toString().split(",");
		}
		String workproperty = userInfo.workproperty;
		// PositionUtils turns the raw work property, trade and job values into display text. An
		// empty result hides the row exactly as missing data would.
		String workPropertyString = PositionUtils.getWorkPropertyText(context,workproperty);
		//行业
		String trade = userInfo.trade;
		String str = PositionUtils.getTradeText(trade);
		String job = userInfo.job;
		String positionTypeString = PositionUtils.getPositionText(job);
		//0.基本信息的赋值
		//1.个人描述
	    if (descriptionView != null) {
	    	if (StringUtil.isNotNull(personal_signature)) {
	    		descriptionView.setProfileInfoAndData("个人描述", personal_signature, false);
	    		descriptionView.hideMyprofileInfoviewCommonViewArrow();
			}else {
			   descriptionView.setVisibility(View.GONE);
			}
		}
	    //2.工作年限
	    if (workingLifeView != null) {
	    	if (StringUtil.isNotNull(workinglife)) {
	    		// A zero-year value is rewritten to the under-one-year text before display.
	    		// Because of the rewrite, it still counts as data in the section-one check below.
	    		if (workinglife.equals("0年")) {
	    			workinglife = "1年以下";
				}
	    		workingLifeView.setProfileInfoAndData("工作年限",workinglife, false);
	    		workingLifeView.hideMyprofileInfoviewCommonViewArrow();
	    	}else {
	    		if (workingLifeLine != null) {
	    			workingLifeLine.setVisibility(View.GONE);
				}
	    		workingLifeView.setVisibility(View.GONE);
		    }
	    }
	    //3.专业技能
	    if (workSkillView != null) {
	    	if (basicSkillsString != null && basicSkillsString.length>0) {
	    		workSkillView.setProfileInfoData(3,basicSkillsString, false, false);
	    		workSkillView.hideMyprofileInfoviewCommonViewArrow();
			}else {
			        if (workSkillLine !=null ) {
			        	workSkillLine.setVisibility(View.GONE);
					}
					workSkillView.setVisibility(View.GONE);
			   }
		}
		//4.工作性质
	    if (workPropertyView != null) {
			if (StringUtil.isNotNull(workPropertyString)) {
				workPropertyView.setProfileInfoAndData("工作性质",workPropertyString, false);
				workPropertyView.hideMyprofileInfoviewCommonViewArrow();
			}else {
			   if (workPropertyLine != null) {
					workPropertyLine.setVisibility(View.GONE);
				}
			   workPropertyView.setVisibility(View.GONE);
		    }
		}
		//5.所在行业；
	    if (tradeView != null) {
			if (StringUtil.isNotNull(str)) {
				tradeView.setProfileInfoAndData("行业", str, false);
				tradeView.hideMyprofileInfoviewCommonViewArrow();
			}else {
				if (tradeLine != null) {
					tradeLine.setVisibility(View.GONE);
				}
				tradeView.setVisibility(View.GONE);
			}
		}
	    //6.职位类型
	    if (positionTypeView != null) {
			if (StringUtil.isNotNull(positionTypeString)) {
				positionTypeView.setProfileInfoAndData("职位类型",positionTypeString, false);
				positionTypeView.hideMyprofileInfoviewCommonViewArrow();
			}else {
				if (positionTypeLine != null) {
					positionTypeLine.setVisibility(View.GONE);
				}
				positionTypeView.setVisibility(View.GONE);
			}
		}
		//判断第一组是否显示
		if (!StringUtil.isNotNull(personal_signature)
		    &&!StringUtil.isNotNull(workinglife)
		    &&!(basicSkillsString!=null&&basicSkillsString.length>0)
		    &&!StringUtil.isNotNull(workPropertyString)
		    &&!StringUtil.isNotNull(str)
		    &&!StringUtil.isNotNull(positionTypeString)
		    ) {
			// Section one is hidden only when all six of its values are empty. If any one of them
			// has text, the container is set back to VISIBLE.
			if (optionOneView != null) {
				optionOneView.setVisibility(View.GONE);
			}
		}else {
			if (optionOneView != null) {
				optionOneView.setVisibility(View.VISIBLE);
			}
		}
//		7、兴趣爱好
		if (hobbiesView != null) {
			// favorite is a comma-separated string. split never returns null, but a string made
			// only of commas yields an empty array and takes the hiding branch. Both hiding
			// branches also hide optionNineView, so that container depends on the hobbies row
			// alone.
			if (StringUtil.isNotNull(userInfo.favorite)) {
				String favorites = userInfo.favorite;
				String[] favoritesString= favorites.split(",");
				if (favoritesString != null && favoritesString.length > 0) {
					hobbiesView.setProfileInfoData(4,favoritesString, false,false);
					hobbiesView.hideMyprofileInfoviewCommonViewArrow();
				}else {
					if (optionNineView != null) {
						optionNineView.setVisibility(View.GONE);
					}
					if (hobbiesLine != null) {
						hobbiesLine.setVisibility(View.GONE);
					}
					hobbiesView.setVisibility(View.GONE);
				}
			}else {
				if (optionNineView != null) {
					optionNineView.setVisibility(View.GONE);
				}
				if (hobbiesLine != null) {
					hobbiesLine.setVisibility(View.GONE);
				}
				hobbiesView.setVisibility(View.GONE);
			}
		}
			
		//个人信息
//		8.教育经历
		if (educationExperienceView != null) {
			// The experience rows receive the whole userInfo through setExperienceData. When the
			// list is null or empty, only the section container is hidden, not the row view
			// itself.
			if (userInfo.educations != null && userInfo.educations.size() > 0) {
				educationExperienceView.setExperienceData(2, userInfo, false);
				educationExperienceView.goneUnitJurisdiction();
			}else {
				if (optionSixView != null) {
					optionSixView.setVisibility(View.GONE);
				}
			}
		}
//		9、工作经历
		if (workExperienceView != null) {
			if (userInfo.experiences != null && userInfo.experiences.size() > 0) {
				workExperienceView.setExperienceData(1, userInfo, false);
				workExperienceView.goneUnitJurisdiction();
	    	}else {
	    		if (optionFiveView != null) {
					optionFiveView.setVisibility(View.GONE);
				}
		    }
		}
		
//		11、居住地
		if (liveLocalView != null ) {
				// Home location falls back to the stored "address" preference when the profile has
				// none, and live_address falls back to an empty string. The row is shown even if
				// both end up empty.
				String homelocation = "";
				if (StringUtil.isNotNull(userInfo.homelocation)) {
					homelocation = userInfo.homelocation;
				}else {
					homelocation = DataUtils.getInstance().getPreferences("address","");
				}
				String live_address = "";
				if (StringUtil.isNotNull(userInfo.live_address)) {
					live_address = userInfo.live_address;
				}else {
					live_address ="";
				}
				liveLocalView.setProfileInfoAndDataTwoLine("目前居住地",homelocation, live_address, true);
				liveLocalView.hideMyprofileInfoviewCommonViewArrow();
		}
			
//		12、手机号;
		if (mobileView != null) {
				// The mobile row is filled without any emptiness check and is never hidden here.
				String mobile = userInfo.mobile;
				mobileView.setProfileInfoAndData("手机号码",mobile, true);
				mobileView.hideMyprofileInfoviewCommonViewArrow();
		}
			
//		 13、自我评价
		if (selfAssessmentView != null) {
				String description = userInfo.description;
				if (StringUtil.isNotNull(description)) {
				  selfAssessmentView.setProfileInfoAndData("自我评价", description, false);
				  selfAssessmentView.hideMyprofileInfoviewCommonViewArrow();
				}else {
				   // When there is no self description, the whole optionFourView container is
				   // hidden instead of just the row.
				   if (optionFourView != null) {
					   optionFourView.setVisibility(View.GONE);
				    }
		        }
		}
//			14、个人信息
		if (personalInformationView != null) {
				// This builds a multi-line block. Height and weight share the first line,
				// separated by two tabs, and each other field gets its own line. For example, high
				// 175 and weight 70 give "175cm\t\t70kg\n", while height alone gives
				// "175cm\t\t\n". Only the second-language line has no trailing newline, and both
				// language values are turned into text by getLanguageText.
				StringBuilder sb = new StringBuilder();
				if (StringUtil.isNotNull(userInfo.high)) {
					sb.append(userInfo.high + "cm");
					sb.append("\t\t");
				    if (!StringUtil.isNotNull(userInfo.weight)) {
				    	sb.append("\n");
				    }
				}
				if (StringUtil.isNotNull(userInfo.weight)) {
					sb.append(userInfo.weight + "kg");
					sb.append("\n");
				}
				if (StringUtil.isNotNull(userInfo.child_info)) {
					String child_info = userInfo.child_info;
					sb.append("子女情况：");
					sb.append(child_info);
					sb.append("\n");
				}
				
				if (StringUtil.isNotNull(userInfo.issmoke)) {
					String issmoke = userInfo.issmoke;
					sb.append("吸烟情况：");
					sb.append(issmoke);
					sb.append("\n");
				}
				if (StringUtil.isNotNull(userInfo.isdrink)) {
					String isdrink = userInfo.isdrink;
					sb.append("喝酒情况：");
					sb.append(isdrink);
					sb.append("\n");
				}
				if (StringUtil.isNotNull(userInfo.mothertongue)) {
					String mothertongue = userInfo.mothertongue;
					mothertongue = PositionUtils.getLanguageText(context,mothertongue);
					sb.append("母语：");
					sb.append(mothertongue);
					sb.append("\n");
				}
				if (StringUtil.isNotNull(userInfo.otherlanguage)) {
					String otherlanguage = userInfo.otherlanguage;
					otherlanguage = PositionUtils.getLanguageText(context, otherlanguage);
					sb.append("第二语言：");
					sb.append(otherlanguage);
				}
				String personalInfoString = sb.toString();
				// The text is empty only when every field above was empty. In that case the whole
				// optionEightView container is hidden.
				if (StringUtil.isNotNull(personalInfoString)) {
					personalInformationView.setProfileInfoAndData("个人信息", personalInfoString, false);
					personalInformationView.hideMyprofileInfoviewCommonViewArrow();
				}else {
				     if (optionEightView != null) {
				    	 optionEightView.setVisibility(View.GONE);
				     }
		        }
		}
//			15、求职状态；
		String status = "";
   	    // employ_status codes "1" through "6" map to fixed texts. Any other code leaves status
   	    // empty, which hides the row and its divider just as a missing value does. status also
   	    // stays empty when this view is null, and it feeds the section-two check at the end.
   	    if (jobSearchStatusView != null) {
			   String employ_status = userInfo.employ_status;
			   if (StringUtil.isNotNull(employ_status)) {
		    	  if ("1".equals(employ_status)) {
			          status = "离职";
					} else if ("2".equals(employ_status)) {
						status = "在职，可一月内到岗";
					}else if ("3".equals(employ_status)) {
						status = "目前正在找工作";
					}else if ("4".equals(employ_status)) {
						status = "在职，考虑换工作";
					}else if ("5".equals(employ_status)) {
						status = "在职，不想换工作";
					}else if ("6".equals(employ_status)) {
						status = "应届毕业生";
					}
			   }
			   if (StringUtil.isNotNull(status)) {
				   jobSearchStatusView.setProfileInfoAndData("求职状态", status, false);
				   jobSearchStatusView.hideMyprofileInfoviewCommonViewArrow();
			   }else {
				   jobSearchStatusView.setVisibility(View.GONE);
				   jobSearchStatusLine.setVisibility(View.GONE);
			   }
	    }

//			16、设置期望工作地点
	    String workLocal = "";
		if (workLocalView != null) {
			    // The work location is read from local preferences under "jobwilllocl" plus
			    // getUserId_2() from the application object, not from the passed userInfo.
			    workLocal =DataUtils.getInstance().getPreferences("jobwilllocl"+BaseApplication.getContext().getUserId_2(), "");
		       if (StringUtil.isNotNull(workLocal)) {
				  workLocalView.setProfileInfoAndData("期望工作地点", workLocal, false);
				  workLocalView.hideMyprofileInfoviewCommonViewArrow();
			   }else {
				   workLocalView.setVisibility(View.GONE);
				   workLocalLine.setVisibility(View.GONE);
			    }
		}
//			17、期望最低月薪
		String monthlySalary = "";
		if (monthlySalaryView != null) {
			// The salary is read the same way, under "jobwillsalary". An empty value is replaced
			// by a fixed negotiable text, so whenever monthlySalaryView exists, monthlySalary is
			// non-empty and optionTwoView ends up VISIBLE.
			monthlySalary = DataUtils.getInstance().getPreferences("jobwillsalary" + BaseApplication.getContext().getUserId_2(), "");
			if (StringUtil.isNotNull(monthlySalary)) {
				monthlySalaryView.setProfileInfoAndData("期望最低月薪", monthlySalary, false);
				monthlySalaryView.hideMyprofileInfoviewCommonViewArrow();
			}else {
				monthlySalary = "面议";
				monthlySalaryView.setProfileInfoAndData("期望最低月薪", "面议", false);
				monthlySalaryView.hideMyprofileInfoviewCommonViewArrow();
		    }
		}
		
//		项目经历,;
		if (projectExperienceView != null) {
		  // optionSevenView is hidden whenever the project experience row exists.
		  // projectExperienceView itself is never filled.
		  if (optionSevenView != null) {
			   optionSevenView.setVisibility(View.GONE);
			}
		 }
//		纳人测试：
		if (narenTestView != null) {
			NarenEvaluate naren_values = userInfo.naren_values;
			if (naren_values != null) {
			  // The test section is shown when naren_values exists and at least one of its four
			  // checked fields is non-null. Otherwise optionThreeView is hidden.
			  if (naren_values.个人信息 != null || naren_values.价值观 != null || naren_values.职业兴趣 != null || naren_values.职业性格 != null) {
				   narenTestView.setData(naren_values);
			    }else {
			    	if (optionThreeView != null) {
			    		optionThreeView.setVisibility(View.GONE);
					}
			   }
			}else {
		    	if (optionThreeView != null) {
		    		optionThreeView.setVisibility(View.GONE);
				}
		    }
         }
		
		// Section two is hidden only when status, workLocal and monthlySalary are all empty. For
		// example, if monthlySalaryView is absent from the layout and there is no status code or
		// stored location, all three stay "" and the section is hidden.
		if (!StringUtil.isNotNull(status) && !StringUtil.isNotNull(workLocal) && !StringUtil.isNotNull(monthlySalary)) {
			if (optionTwoView != null) {
				optionTwoView.setVisibility(GONE);
			}
		}else {
			if (optionTwoView != null) {
				optionTwoView.setVisibility(VISIBLE);
			}
		}
	
	}
	
}
