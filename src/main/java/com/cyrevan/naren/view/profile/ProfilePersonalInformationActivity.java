/*
 * Edits the logged-in user's email, home location, languages, hobby and up to two skills. The user
 * is loaded from CommonDataUtils, views are filled in initEvents, and taps are sent to pickers or
 * requests in onClick. The email change and the profile save are separate requests, and
 * onMsgSearchComplete handles both replies by RequestType. Location and language pickers report
 * back through listener objects that receive this activity. A successful save broadcasts the
 * profile refresh and closes the screen.
 */
package com.cyrevan.naren.view.profile;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.CityInfo;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.ChangeEmailParam;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.dialog.PickerDialogManager;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.utils.ValidationUtils;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewCommonView;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewInputView;
import com.cyrevan.naren.view.profile.widget.SkillEditItemView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProfilePersonalInformationActivity extends BaseActivity {
	private TitleBar titleBar; // 标题栏
	public MyProfileInfoViewInputView emailView; // 邮箱
	public MyProfileInfoViewCommonView locationView; // 现居住地
	public MyProfileInfoViewCommonView languageView; // 擅长语种
	public MyProfileInfoViewInputView hobbyView; // 兴趣爱好
	public LinearLayout skillContainer; // 技能
	public TextView confirmButton; // 确认按钮
	public TextView changeEmailButton; // 修改email按钮
	public TextView authStateView; // 邮箱认证状态
	UserInfo currentUser; // 用户详细信息
	/**
	 * Created once in initViews and reused by every save, so fields set on one submit remain on
	 * the next.
	 */
	UserProfileEditParam profileEditParam;
	private CityListResponse cityList = null; // 城市列表
	String motherTongue = ""; // 母语string
	String otherLanguage = ""; // 其他语种string
	String selectedCity = ""; // 选择的城市
	String homeProvince = ""; // 选中的家省string
	/**
	 * Refreshed from currentUser each time the location picker opens.
	 */
	String homeLocationNum = ""; // 选中的现居住地编号
	String homeCity = ""; // 选中的家城市
	private String firstSkillName = ""; // 第一行技能的name
	@Override
	protected void initContentView() {
		setContentView(R.layout.myprofile_info_view_personal_information_view);
	}

	@Override
	protected void initViews() {
		currentUser = CommonDataUtils.getUser();
		profileEditParam = new UserProfileEditParam();
	}

	@Override
	protected void initListeners() {
		titleBar.leftImage.setOnClickListener(this); // 左边返回按钮
		confirmButton.setOnClickListener(this); // 确定按钮
		changeEmailButton.setOnClickListener(this); // 绑定新的邮箱
		locationView.setOnClickListener(this); // 现居住地
		languageView.setOnClickListener(this); // 擅长语种
	}

	@Override
	protected void initEvents() {
		// These hold display text, not codes, and the language picker uses them as the initially
		// shown labels.
		motherTongue = DisplayTextUtils.getLanguageText(activity, currentUser.mothertongue); // 母语
		otherLanguage = DisplayTextUtils.getLanguageText(activity, currentUser.otherlanguage); // 其他语种
		cityList = AppPreferences.getInstance().getPreferences("city_list", CityListResponse.class, null); // 城市列表
		// A pending new email is stored per user id. When none is stored, the account's own email
		// is shown instead.
		String e = AppPreferences.getInstance().getPreferences("change_email" + currentUser.user_id, "");
		if (!StringUtils.isNotNull(e)) {
			e = currentUser.email;
		}
		// The badge shows authenticated only when the shown email equals the account email. For
		// example, a stored "b@x" against an account "a@x" shows un_authenticated with b@x in the
		// field, and an empty email also shows un_authenticated.
		if (StringUtils.isNotNull(e)) {
			if (e.equals(currentUser.email)) {
				authStateView.setBackgroundResource(R.mipmap.authenticated);
			} else {
				authStateView.setBackgroundResource(R.mipmap.un_authenticated);
			}
		} else {
			authStateView.setBackgroundResource(R.mipmap.un_authenticated);
		}
		emailView.setProfileInfoAndData("个人邮箱", e, "输入个人邮箱", false, false); // 邮箱
		locationView.setProfileInfoAndDataOther("现居住地", currentUser.homelocation, false);// 现居住地
		// Shows both language labels joined by a single space.
		languageView.setProfileInfoAndDataOther("擅长语种", DisplayTextUtils.getLanguageText(activity, currentUser.mothertongue) + " " + DisplayTextUtils.getLanguageText(activity, currentUser.otherlanguage), false);// 擅长语种
		hobbyView.setProfileInfoAndData("兴趣爱好", currentUser.favorite, "输入兴趣爱好", false, false);// 兴趣爱好
		hobbyView.setNumberCount(12);
		// Fills the skill rows by position. This depends on initData having already added the rows
		// to skillContainer.
		if (currentUser.pro_skills != null && currentUser.pro_skills.size() > 0) {
			for (int i = 0; i < currentUser.pro_skills.size(); i++) {
				((SkillEditItemView) this.skillContainer.getChildAt(i)).setData2(currentUser.pro_skills.get(i));
			}
		} 
	}

	@Override
	protected void initData() {
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		emailView = (MyProfileInfoViewInputView) findViewById(R.id.profileInfoEmailView);
		locationView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoCurrentLocalView);
		languageView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoLanguageView);
		hobbyView = (MyProfileInfoViewInputView) findViewById(R.id.profileInfoHobbyView);
		skillContainer = (LinearLayout) findViewById(R.id.profileInfoSkilltView);
		confirmButton = (TextView) findViewById(R.id.btnSure);
		changeEmailButton = (TextView) findViewById(R.id.btn_change_email);
		authStateView = (TextView) findViewById(R.id.authenticated_state);
		// Removes any children the layout provides, so the container holds exactly the two rows
		// added below. The first row is built with true and the second with false.
		skillContainer.removeAllViews();
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				skillContainer.addView(new SkillEditItemView(activity, true), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			} else if (i == 1) {
				skillContainer.addView(new SkillEditItemView(activity, false), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(titleBar.leftImage)) { // 点击了返回键
			finish();
		} else if (v.equals(confirmButton)) { // 点击了确定
			submitProfile();
		} else if (v.equals(locationView)) { //点击了现居住地
			showLocationPicker();
		} else if (v.equals(languageView)) {  //语种选择
			showLanguagePicker();
		} else if (v.equals(changeEmailButton)) {
			// The email is validated on the client before any request is sent.
			String email = emailView.getInputText();
			if (!ValidationUtils.isEmail(email)) {
				ToastUtils.showCustom(activity, "请填写正确的邮箱");
			} else {
				sendChangeEmail(email);
			}
		}
	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case CHANGE_EMAIL: {
			BaseResponse baseResponse=param.response;
			// err_code 0 shows the activation notice, 100 means the email is already in use, and
			// any other code shows the server's message. A null response shows nothing.
			if (baseResponse != null && baseResponse.err_code==0) {
				AlertDialogs.showAlertDialogToastAddSuserAddTitle(activity, new ChangeEmailDialogListener(this), "温馨提示", "申请修改邮箱成功，系统会将激活邮箱的链接发动到您要修改的邮箱，请尽快去激活邮箱。激活成功后即可使用该邮箱作为账号重新登录客户端！", "确定");
			} else if (baseResponse != null && baseResponse.err_code==100) {
				ToastUtils.showCustom(activity, "该邮箱已经被使用过");
			}else if (baseResponse != null) {
				ToastUtils.showCustom(activity, baseResponse.err_msg);
			}
		}
			break;
		case PROFILE_EDIT:
			ProfileEditResponse response = (ProfileEditResponse) param.response;
			// Only a successful reply refreshes and closes the screen. A failed or null reply
			// leaves the screen open without a message.
			if (response != null && response.err_code == 0) {
				sendBroadcast(new Intent("com.cyrevan.naren.profile"));
				finish();
			} 
			break;
		}
	}

	// 发起修改Email请求
	private void sendChangeEmail(String email) {
		ChangeEmailParam param = new ChangeEmailParam();
		param.user_auth_id = currentUser.user_id;
		param.newemail = email;
		RequestStarter.startRequest(param, RequestType.CHANGE_EMAIL, handler, "正在加载中...", ApiUrl.CHANGE_EMAIL, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	// 现居住地picker
	private void showLocationPicker() {
		ArrayList<CityInfo> citys = cityList.citys; // 城市列表
		String homelocation = currentUser.homelocation;// 现居住地信息
		// Reset from the user on every open, so earlier picks not saved to currentUser are not
		// carried over.
		homeLocationNum = currentUser.homelocation_num; // 现居住地编号
		if (StringUtils.isNotNull(homelocation)) {
			// Expects the form province-city. For example, "A-B" gives homeProvince "A" and
			// homeCity "B".
			String[] areaLocation = homelocation.split("-");
			homeProvince = areaLocation[0]; // 现居住地省
			homeCity = areaLocation[1]; //现居住地的城市
		}
		new PickerDialogManager(activity).showPickerlinkageDialog(new HomeLocationSelectListener(this), null, citys, homeProvince, selectedCity, homeCity, homeLocationNum, "现居住地");
	}

	// 语种picker
	private void showLanguagePicker() {
		String[] languages = this.getResources().getStringArray(R.array.language); // 语种
		List<CommonItemData> data1 = new ArrayList<CommonItemData>();
		// Codes are 1-based positions in R.array.language, so the first language gets code "1".
		// This matches the codes the single-choice language screen stores.
		for (int i = 0; i < languages.length; i++) {
			data1.add(new CommonItemData(String.valueOf(i + 1), languages[i]));
		}
		List<CommonItemData> data2 = new ArrayList<CommonItemData>();
		// A second, separate list of the same entries for the other-language column of the
		// two-column picker.
		for (int i = 0; i < languages.length; i++) {
			data2.add(new CommonItemData(String.valueOf(i + 1), languages[i]));
		}
		// Passes each column's current display label together with the user's stored code.
		new PickerDialogManager(activity).showPickerDialog(new MotherTongueSelectListener(this), null, data1, motherTongue, currentUser.mothertongue, data2, otherLanguage, currentUser.otherlanguage, "擅长语种");
	}

	/* 构建技能列表字符串，多个技能以"|"分隔 */
	private String buildSkillList() {
		StringBuilder sb = new StringBuilder();
		SkillEditItemView item;
		// Cleared on each call, so a first row emptied since the last call cannot trigger the
		// duplicate check.
		firstSkillName = "";
		for (int i = 0; i < skillContainer.getChildCount(); i++) {
			item = (SkillEditItemView) skillContainer.getChildAt(i);
			if (i == 0) {
				if (StringUtils.isNotNull(item.getSkillName())||StringUtils.isNotNull(item.getSkillMonth())) {
					if (!StringUtils.isNotNull(item.getSkillName())) {
						ToastUtils.showCustom(activity, "请输入技能名称");
						return "isnotcomplete";
					} else if (!StringUtils.isNotNull(item.getSkillMonth())) {
						ToastUtils.showCustom(activity, "请输入使用月数");
						return "isnotcomplete";
					} else {
						// Kept in a field for the duplicate-name check on the second row. It is
						// cleared at the start of each call.
						firstSkillName = item.getSkillName();
						sb.append(item.getData3());
					}
				} 
			} else if (i == 1) {
				if (StringUtils.isNotNull(item.getSkillName())||StringUtils.isNotNull(item.getSkillMonth())) {
					if (!StringUtils.isNotNull(item.getSkillName())) {
						ToastUtils.showCustom(activity, "请输入第二个技能的名称");
						return "isnotcomplete";
					} else if (firstSkillName.equals(item.getSkillName())) {
						ToastUtils.showCustom(activity, "技能名称重复");
						return "isnotcomplete";
					} else if (!StringUtils.isNotNull(item.getSkillMonth())) {
						ToastUtils.showCustom(activity, "请输入第二个技能的使用月数");
						return "isnotcomplete";
					} else {
						String skill=item.getData3();
						// The separator is added only when the first row contributed. Both rows
						// filled give "a|b"; only the second row filled gives "b".
						if(StringUtils.isNotNull(sb.toString())){
							sb.append("|"+skill);
						}else{
							sb.append(skill);
						}
					}
				} 
			}
		}
		return sb.toString();
	}

	// 提交编辑信息
	private void submitProfile() {
		profileEditParam.user_auth_id = currentUser.user_id;
		profileEditParam.favorite = hobbyView.getInputText(); // 兴趣爱好
		// buildSkillList runs twice. The first call decides whether to send at all, and on success
		// the second call builds the same string again from the unchanged rows.
		if (!buildSkillList().equals("isnotcomplete")) {
			profileEditParam.pro_skill_list = buildSkillList(); // 技能拼接字符串
			RequestStarter.startRequest(profileEditParam, RequestType.PROFILE_EDIT, handler, "正在加载中...",  ApiUrl.URL_EDIT_PROFILE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
		}
	}
}
