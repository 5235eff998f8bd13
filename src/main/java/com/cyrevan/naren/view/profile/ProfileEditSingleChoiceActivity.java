/*
 * Edits one single-choice profile field, chosen by the ProfileEditField extra: smoking, drinking,
 * children, languages, work property, working years, job-seeking status or education. initEvents
 * loads the matching string array, gives the adapter the display text of the current value, and
 * highlights the item whose text equals it. The right title button then ends in one of three ways:
 * a personalInfo broadcast, an education result returned to the caller, or a PROFILE_EDIT request
 * whose success saves userInfo and broadcasts a profile refresh. The item listener receives this
 * activity, and the package-visible fields are reachable from it.
 */
package com.cyrevan.naren.view.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.config.ProfileEditField;
import com.cyrevan.naren.config.ProfileEditType;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.EducationExperienceInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.model.UserInfoPersonalinfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 个人资料修改选择字段的界面
 */
public class ProfileEditSingleChoiceActivity extends BaseActivity {
	ProfileEditField editType;

	private ListView choiceList = null;
	private TitleBar titleBar = null;
	UserInfo userInfo = null;
	
	/**
	 * Created empty along with the activity and broadcast as it stands by onClick for the smoke,
	 * drink, children and language cases.
	 */
	UserInfoPersonalinfo personalInfo = new UserInfoPersonalinfo();
	
	SingleChoiceAdapter choiceAdapter = null;// choiceList的Adapter
	EducationExperienceInfo educationInfo = null;
	
	String[] choiceItems = null;// choiceList的Items
	
	/**
	 * These three start as empty strings and are sent by submitProfile exactly as they stand, so a
	 * value that is never set goes to the server as an empty string.
	 */
	String workProperty = "";//工作性质
	String workingLifeNum = "";//工作年限
	String employStatus = "";//求职状态
	/**
	 * 选定当前值
	 * 
	 * @param value
	 */
	private void selectCurrent(String value,String[] strArr) {
		// Calls setSelected on every index whose item text equals value; a value matching no item,
		// such as an empty label from employStatusText, selects nothing.
		for (int i = 0; i < strArr.length; i++) {
			if (value.equals(strArr[i])) {
				choiceAdapter.setSelected(i);
			}
		}
	}
	
	//求职状态
	private String employStatusText(String employ_status) {
		// Maps the status codes "1" to "6" to their labels; null or any other code gives an empty
		// string.
		String text="";
		if (StringUtils.isNotNull(employ_status)) {
			if ("1".equals(employ_status)) {
				text = "离职";
			} else if ("2".equals(employ_status)) {
				text = "在职，可一月内到岗";
			} else if ("3".equals(employ_status)) {
				text = "目前正在找工作";
			} else if ("4".equals(employ_status)) {
				text = "在职，考虑换工作";
			} else if ("5".equals(employ_status)) {
				text = "在职，不想换工作";
			} else if ("6".equals(employ_status)) {
				text = "应届毕业生";
			}
		}
		return text;
	}
	
	/**
	 * 学历代号转为显示文字
	 */
	private String degreeText(String degree) {
		// Turns the server's tens-based degree codes into labels, e.g. "60" gives "硕士"; null or
		// any unlisted code gives an empty string.
		String text="";
		if (StringUtils.isNotNull(degree)) {
			if ("10".equals(degree)) {
				text = "中小学";
			} else if ("20".equals(degree)) {
				text = "高中";
			} else if ("30".equals(degree)) {
				text = "中专/中技";
			} else if ("40".equals(degree)) {
				text = "大专";
			} else if ("50".equals(degree)) {
				text = "本科";
			} else if ("60".equals(degree)) {
				text = "硕士";
			} else if ("70".equals(degree)) {
				text = "MBA/EMBA";
			} else if ("80".equals(degree)) {
				text = "博士";
			} else if ("90".equals(degree)) {
				text = "博士后";
			}
		}
		return text;
	}
	
	/**
	 *向后台传学历代号 
	 */
	final String degreeToCode(final String $degree){
		// Converts a one-digit index "0" to "8" into the server's degree code as (index + 1) × 10,
		// e.g. "4" becomes "50"; anything else gives an empty string.
		String degreeCode="";
		if (StringUtils.isNotNull($degree)) {
			if ("0".equals($degree)) {
				degreeCode = "10";
			} else if ("1".equals($degree)) {
				degreeCode = "20";
			} else if ("2".equals($degree)) {
				degreeCode = "30";
			} else if ("3".equals($degree)) {
				degreeCode = "40";
			} else if ("4".equals($degree)) {
				degreeCode = "50";
			} else if ("5".equals($degree)) {
				degreeCode = "60";
			} else if ("6".equals($degree)) {
				degreeCode = "70";
			} else if ("7".equals($degree)) {
				degreeCode = "80";
			} else if ("8".equals($degree)) {
				degreeCode = "90";
			}
		}
		return degreeCode;
	}

	/**
	 * 提交修改个人资料的请求
	 */
	private void submitProfile() {

	

		// Only these three values are assigned, whatever editType is; userInfo is not modified
		// here, so onMsgSearchComplete saves it as it was received.
		UserProfileEditParam editParam = new UserProfileEditParam();// 修改个人资料实体
		editParam.user_auth_id = userInfo.user_id;
		editParam.workproperty = workProperty;
		editParam.workinglifenum = workingLifeNum;
		editParam.employ_status = employStatus;
		
		RequestStarter.startRequest(editParam, RequestType.PROFILE_EDIT,
				handler, "正在加载中...",ApiUrl.URL_EDIT_PROFILE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.profile_edit_single_choice);
	}

	@Override
	protected void initViews() {
		userInfo = (UserInfo) intentExtras.getSerializable(UserInfo.TAG);
		// Read for every type but used only by the education case, which takes degreeid and degree
		// from it.
		educationInfo = (EducationExperienceInfo) intentExtras.getSerializable("EducationExperienceInfo");
		editType = (ProfileEditField) intentExtras
				.getSerializable(ProfileEditType.PROFILEEDITTYP.getValue());

	}

	@Override
	protected void initListeners() {
		titleBar.leftImage.setOnClickListener(activity);
		titleBar.rightContainer.setOnClickListener(activity);
		choiceList.setOnItemClickListener(new ProfileEditSingleChoiceItemListener(this));
		
	}

	@Override
	protected void initEvents() {
		choiceAdapter = new SingleChoiceAdapter(activity);

		switch (editType) {
		case PROFILE_EDIT_IS_SMOKE:// 是否吸烟
			titleBar.leftText.setText("吸烟情况");
			choiceItems = getResources().getStringArray(R.array.is_smoke);
			// setTitle holds the display text of the current value, which getTitle later returns
			// to selectCurrent, so an item is highlighted only when this text equals the item text
			// exactly.
			choiceAdapter.setTitle(userInfo.issmoke);
			break;
		case PROFILE_EDIT_IS_DRINK:// 是否喝酒
			titleBar.leftText.setText("饮酒情况");
			choiceItems = getResources().getStringArray(R.array.is_drink);
			choiceAdapter.setTitle(userInfo.isdrink);
			break;
		case PROFILE_EDIT_CHILD_INFO://子女情况
			titleBar.leftText.setText("子女情况");
			choiceItems = getResources().getStringArray(R.array.child_info);
			choiceAdapter.setTitle(userInfo.child_info);
			 
			 break;
		case PROFILE_EDIT_MOTHERTONGUE:		//母语
			 titleBar.leftText.setText("母语");
			 choiceItems = getResources().getStringArray(R.array.language);
			 // Stored language, work property and working-life values go through DisplayTextUtils
			 // first, so the highlighted item depends on that conversion returning the array's own
			 // wording.
			 choiceAdapter.setTitle(DisplayTextUtils.getLanguageText(this, userInfo.mothertongue));
			 break;
		case PROFILE_EDIT_OTHERLANGUAGE:	//其他语言  掌握语言
			 titleBar.leftText.setText("第二语言");
			 choiceItems = getResources().getStringArray(R.array.language);
			 choiceAdapter.setTitle(DisplayTextUtils.getLanguageText(this, userInfo.otherlanguage));
			 break;
		case PROFILE_EDIT_WORK_PROPERTY: //工作性质
			titleBar.leftText.setText("工作性质");
			choiceItems = getResources().getStringArray(R.array.work_property);
			choiceAdapter.setTitle(DisplayTextUtils.getWorkPropertyText(this, userInfo.workproperty));	
			break;
		case PROFILE_EDIT_WORKINGLIFE:		//当前工作年限
			 titleBar.leftText.setText("工作年限");
			 choiceItems = getResources().getStringArray(R.array.workperiod);
			 choiceAdapter.setTitle(DisplayTextUtils.getWorkTimeText(this, userInfo.workinglifenum));
			 break;
		case PROFILE_EDIT_EMPLOY_STATUS:		//求职状态
			titleBar.leftText.setText("求职状态");
			choiceItems = getResources().getStringArray(R.array.employ_status);
			choiceAdapter.setTitle(employStatusText(userInfo.employ_status));
			break;
		case PROFILE_EDIT_EDUCATION_BACKGROUND: 	//学历   请注意和后台沟通的编号规划   后台为10代表中小学  20代表高中.....
			titleBar.leftText.setText("学历");
			choiceItems = getResources().getStringArray(R.array.degree);
			// degreeid takes priority over degree: a degreeid of "60" becomes "硕士", and degree is
			// used as it stands only when degreeid fails StringUtils.isNotNull.
			if (StringUtils.isNotNull(educationInfo.degreeid)) {
				choiceAdapter.setTitle(degreeText(educationInfo.degreeid));
			}else if (StringUtils.isNotNull(educationInfo.degree)) {
				choiceAdapter.setTitle(educationInfo.degree);
			}
			break;   
		default:
			break;
		}
		// The titles are set before selectCurrent walks choiceItems and marks the matching index,
		// and the adapter is attached to the list only after that.
		choiceAdapter.setTitles(choiceItems);
		//设定已经是之前选择的值了
		selectCurrent(choiceAdapter.getTitle(),choiceItems);
		
		choiceList.setAdapter(choiceAdapter);

	}

	@Override
	protected void initData() {
		choiceList = (ListView) findViewById(R.id.lstChoice);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(titleBar.leftImage)) {
			finish();
		} else if (v.equals(titleBar.rightContainer)) {

			// Smoke, drink, children and language choices are not sent to the server here.
			// personalInfo is broadcast on "com.cyrevan.naren.profilePersonalInforma" instead.
			// Education is returned as a RESULT_OK result, and every other type goes through
			// submitProfile.
			switch (editType) {
			//吸烟情况
			case PROFILE_EDIT_IS_SMOKE:
			//饮酒情况
			case PROFILE_EDIT_IS_DRINK:
				//子女情况
			case PROFILE_EDIT_CHILD_INFO:
				//母语
			case PROFILE_EDIT_MOTHERTONGUE:
				//第二语言
			case PROFILE_EDIT_OTHERLANGUAGE:
				Intent intent = new Intent("com.cyrevan.naren.profilePersonalInforma");
				intent.putExtra(UserInfoPersonalinfo.TAG, personalInfo);
				sendBroadcast(intent);
				finish();
				break;
			case PROFILE_EDIT_EDUCATION_BACKGROUND:
				Bundle bundle = new Bundle();
				bundle.putSerializable("EducationExperienceInfo", educationInfo);
				backForResult(Activity.RESULT_OK, bundle);
				break;
			default:
				submitProfile();
				break;
			}
		}

	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case PROFILE_EDIT:
			ProfileEditResponse profileEditResponse = (ProfileEditResponse) param.response;// 获得服务器返回的实体类
			// On a null response or a nonzero err_code this method does nothing, and the activity
			// stays open.
			if (profileEditResponse != null
					&& profileEditResponse.err_code == 0) {
				AppPreferences.getInstance().putPreferences(
						"userInfo", userInfo);
				Intent intent = new Intent("com.cyrevan.naren.profile");
				intent.putExtra("profile", "updateUI");
				sendBroadcast(intent);
				finish();
			}
			break;
		}
	}
}
