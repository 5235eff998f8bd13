/*
 * Hosts one of four profile edit screens in a PageLayout: skills (226), desired job location
 * (104), graduated school (221) or work experience (229). The screen is chosen by an edit type
 * read from saved state or the launching intent. onCreate builds the matching editor view and
 * starts any list request it needs; onMsgSearchComplete receives each reply and feeds it to that
 * view. The save button in onClick checks input for the current type and sends an edit request. On
 * a successful reply the activity broadcasts "com.cyrevan.naren.profile" and closes, either by
 * finishing or by returning a result.
 */
package com.cyrevan.naren.profile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.CommonItemData;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.CityListView;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.param.DeleteWorkExperienceParam;
import com.cyrevan.naren.param.EditWorkExperienceParam;
import com.cyrevan.naren.param.JobWillEditParam;
import com.cyrevan.naren.param.SchoolListParam;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.CountryListResponse;
import com.cyrevan.naren.response.DeleteWorkExperienceResponse;
import com.cyrevan.naren.response.EditWorkExperienceResponse;
import com.cyrevan.naren.response.JobWillEditResponse;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.response.SchoolListResponse;
import com.cyrevan.naren.response.SkillListResponse;
import com.cyrevan.naren.ui.OnScreenChangeListener2;
import com.cyrevan.naren.ui.PageLayout;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.DateTimeUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.Calendar;

public class ProfileGeneralEditActivity extends BaseActivity implements OnScreenChangeListener2{
	
	/**
	 * Created only for edit type 226 and null otherwise, so code outside that screen checks it for
	 * null before use.
	 */
	private SkillEditView skillEditor;
	/**
	 * Created only for edit type 229, where its delete button is also routed to onClick.
	 */
	private WorkExperienceView workExperienceEditor;
	private int experienceIndex;//编辑的工作经历的index
	private String type;//工作经历类型
	/**
	 * School picker for edit type 221; it is given the country list first and then the school
	 * list.
	 */
	private IntentionRefreshListener schoolEditor;
	/**
	 * Created only for edit type 104 and built with the from value.
	 */
	private CityListView jobWillView;

	private TitleBar titleBar = null;
	private PageLayout pageLayout = null;
	public UserInfo userInfo = null;
	/**
	 * Defaults to 0 when the bundle has no EDITTYPE key; no case in onCreate matches 0, so no
	 * editor view is added.
	 */
	private int editType = 0;
	/**
	 * When this equals "MyProfileInfo", saving a job location sends it to the server; any other
	 * value just returns RESULT_OK to the caller.
	 */
	private String from = "";

	/**
	 * 点击保存后把修改的技能列表或毕业院校提交服务器
	 */
	private void submitProfileEdit() {
		// Only user_id plus one field chosen by editType is filled in; for any type other than 226
		// or 221, only the id is sent.
		UserProfileEditParam param = new UserProfileEditParam();
		
		param.user_id = userInfo.user_id;
		switch(editType){
		case 226:
			param.base_skill_list = userInfo.base_skill_list;
			break;
		case 221:
			param.school = userInfo.school;
			break;
		default:
			break;
		}
		// The reply comes back to onMsgSearchComplete as PROFILE_EDIT.
		RequestSender.startRequest(param,
				RequestType.PROFILE_EDIT, mHandler,
				"正在加载中...",
				"user/edituserinfo",
				RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}

	/**
	 * Only request code 227 is handled, the same code onCreate gives the school editor; it shows
	 * the save button and moves the PageLayout to its second screen (index 1). Other codes do
	 * nothing.
	 */
	public void goNextGuidePage(int requestCode, int flag) {
		switch (requestCode) {
		case 227:{//跳到第二页
			titleBar.saveButton.setVisibility(View.VISIBLE);
			pageLayout.snapToScreen(1);
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 303 is used; the CommonItemData under "ITEMDATA" is
		// handed to the work experience editor to redraw.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 303:{
				CommonItemData itemData = (CommonItemData) data.getExtras()
				.getSerializable("ITEMDATA");
				this.workExperienceEditor.refreshView(itemData);
			}
				break;
			default:
				break;
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		if (v.equals(titleBar.backButton)) {
			if(editType==104){//返回时清空期望工作地点
				// Both the job-will copy and the search copy are reset, each with its name and its
				// id.
				BaseApplication.getContext().mJobWillInfo.job_location = "";
				BaseApplication.getContext().mJobWillInfo.job_location_id = "";
				BaseApplication.getContext().searchInfo.job_location = "";
				BaseApplication.getContext().searchInfo.job_location_id = "";
			}
			finish();
		} else if (v.equals(titleBar.saveButton)) {
			if(editType ==226){
				// The skill count must be from 1 to 8. For example, 9 shows the over-limit alert,
				// 0 shows the too-few alert, and 5 saves positions and then submits.
				if (skillEditor.getSkillNumber() > 8){
					DialogUtils.showAlertDialogToast(mActivity, "技能数超过了8个", "确定");
				}  else if(skillEditor.getSkillNumber()<=0){
					DialogUtils.showAlertDialogToast(mActivity, "技能数不能少于1个", "确定");
				}else {
					skillEditor.savePosition();
					submitProfileEdit();
				}
			}else if(editType ==104){
				// job_location_id is read from mJobWillInfo right after this call, so this call
				// has to come first.
				jobWillView.getJobLocationData();
				if(from!=null && "MyProfileInfo".equals(from)){
					String job_location_id = BaseApplication.getContext().mJobWillInfo.job_location_id;
					JobWillEditParam param = new JobWillEditParam();
					param.user_id = BaseApplication.getContext().mUserInfo.user_id;
					param.worklocation = job_location_id;//期望工作地点
					RequestSender.startRequest(param,
							RequestType.EDIT_JOBWILL, mHandler,
							"正在加载中...", "user/edituserrequireinfo", RequestFlag.BLOCK,
							RequestFlag.CANCELABLE);
				}else{
					// Outside the profile page, no request is sent and the caller gets RESULT_OK
					// with no data.
					backForResult(RESULT_OK, null);
				}
			} else if(editType ==229){
				if(workExperienceEditor != null){
					// check runs before isInputFinish; if the input is not finished, nothing is
					// sent and the screen stays open.
					workExperienceEditor.check();
					if(workExperienceEditor.isInputFinish()){
						// The editor's JSON string is the whole request body; the reply arrives as
						// EDIT_WORK_EXPERIENCE.
						String json = workExperienceEditor.saveData();
						EditWorkExperienceParam param = new EditWorkExperienceParam();
						param.json = json;
						RequestSender.startRequest(param,RequestType.EDIT_WORK_EXPERIENCE, 
								mHandler, "正在加载中...", "user/addoreditworkexperience", RequestFlag.BLOCK, RequestFlag.CANCELABLE);
					}
				}
			} else if(editType ==221){
				// The school screen has no checks of its own before it submits.
				submitProfileEdit();
			}
		} else if(v.equals(workExperienceEditor.getBtnDelete())){//编辑工作经历界面的删除按钮
			if(workExperienceEditor != null){
				// The experience id comes from the editor and the user id from the application;
				// the reply arrives as DELETE_WORK_EXPERIENCE.
				String experienceid = workExperienceEditor.getExperienceid();
				DeleteWorkExperienceParam param = new DeleteWorkExperienceParam();
				param.experience_id = experienceid;
				param.user_id = BaseApplication.getContext().getUserId_2();
				RequestSender.startRequest(param, RequestType.DELETE_WORK_EXPERIENCE, mHandler, "正在加载中...", "user/removeworkexperience", RequestFlag.BLOCK, RequestFlag.CANCELABLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_edit_activity);
		
		// With no saved state, the launching intent's extras are used in its place, so the same
		// keys are read on first launch and on recreation.
		if (savedInstanceState == null) {
			savedInstanceState = this.getIntent().getExtras();
		}
		if (savedInstanceState != null) {
			// The index defaults to -1 when the key is absent.
			this.experienceIndex = savedInstanceState.getInt("EDIT_WORK_EXPERIENCE_INDEX",-1);
			this.userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			editType = savedInstanceState.getInt("EDITTYPE");
			type = savedInstanceState.getString("TYPE");
			from = savedInstanceState.getString("FROM");
		}

		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		titleBar.backButton.setOnClickListener(this);
		titleBar.saveButton.setOnClickListener(this);
		pageLayout = (PageLayout) findViewById(R.id.viewPageLayout);
		pageLayout.setOnScreenChangeListener(this);
		
		switch (editType) {
		case 226: {
			skillEditor = new SkillEditView(this,226);
			pageLayout.addView(this.skillEditor);
			
			// The skill list is requested only if none is held yet; the reply is stored and passed
			// to skillEditor in onMsgSearchComplete.
			if(skillListResponse==null){
				RequestSender.startRequest(new CityListParam(),RequestType.SKILL_LIST, mHandler,"正在加载中...",
						"system/skilllist", RequestFlag.BLOCK, RequestFlag.CANCELABLE); //获取技能列表
			}
			titleBar.titleText.setText("工作技能");
		}
			break;
		case 104: {
			titleBar.titleText.setText("期望工作地点");
			jobWillView = new CityListView(mActivity,from);
			pageLayout.addView(jobWillView);
			if (cityListResponse == null) {
				RequestSender.startRequest(new CityListParam(),
						RequestType.CITY_LIST, mHandler, "正在加载中...",
						"system/citylist", RequestFlag.BLOCK,
						RequestFlag.CANCELABLE);
			}
		}
			break;
		case 221: {
			// 227 is the request code that goNextGuidePage acts on to reach the second page.
			this.schoolEditor = new IntentionRefreshListener(this,227,userInfo);
			pageLayout.addView(this.schoolEditor);
			
			// The COUNTRY_LIST reply fills the editor's first level and a later SCHOOL_LIST reply
			// fills the second.
			requestCountryList();
			titleBar.titleText.setText("毕业院校");
		}
			break;
		case 229: {
			workExperienceEditor = new WorkExperienceView(this,229);
			// Receives the user's whole experience list, the index to edit (-1 if none was passed)
			// and the type string.
			workExperienceEditor.setData(this.userInfo.experiences,this.experienceIndex, this.type);
			pageLayout.addView(workExperienceEditor);
			titleBar.titleText.setText("工作经历");
			workExperienceEditor.getBtnDelete().setOnClickListener(this);
		}
			break;
		}

	}

	private SkillListResponse skillListResponse;
	private CityListResponse cityListResponse;

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		// The base class handles the message first; then the reply is sent to the view or action
		// for its request type.
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case CITY_LIST: {
			// The reply is cached even when null, but it reaches the view only when both the view
			// and the reply exist.
			cityListResponse = (CityListResponse) msg.response;
			if (jobWillView != null) {
				if (cityListResponse != null) {
					jobWillView.setData(cityListResponse);
				}
			}
			break;
		}
		case SKILL_LIST: {
			skillListResponse = (SkillListResponse) msg.response;
			if (skillEditor != null) {
				if (skillListResponse != null) {
					skillEditor.setData(skillListResponse);
				}
			}
			break;
		}
		case COUNTRY_LIST:{
    		CountryListResponse response = (CountryListResponse)msg.response;
    		// In each branch err_code 0 means success; a null or failed reply shows a generic
    		// alert.
    		if(response != null && response.err_code == 0){
    			this.schoolEditor.setFirstData(response);
    		}else{
    			this.showAlertDialog(R.string.notice_title, "请求失败");
    		}
    	}break;
		
    	case SCHOOL_LIST:{
    		SchoolListResponse response = (SchoolListResponse)msg.response;
    		if(response != null && response.err_code == 0){
    			// requestCountryList opened a progress indicator with onShowProgress, which is
    			// closed here only on success.
    			closeProgressEspecially();
    			this.schoolEditor.setSecondData(response);
    		}else{
    			this.showAlertDialog(R.string.notice_title, "请求失败");
    		}
    	}break;
    	
    	case EDIT_WORK_EXPERIENCE:{//上传工作经历后
    		EditWorkExperienceResponse response = (EditWorkExperienceResponse) msg.response;
    		if(response!=null&&response.err_code==0){
    			ProfileGeneralEditActivity.this.sendBroadcast(new Intent("com.cyrevan.naren.profile"));		
        		this.backForResult(RESULT_OK, null);
    		}else{
    			// The server's own error message is shown when the reply exists; otherwise a
    			// generic failure text.
    			this.showAlertDialog(R.string.notice_title, response != null ? response.err_msg : "请求失败");
    		}
    	}break;
    	
    	case DELETE_WORK_EXPERIENCE:{//删除工作经历后
    		DeleteWorkExperienceResponse response = (DeleteWorkExperienceResponse) msg.response;
    		if(response!=null&&response.err_code==0){
    			this.sendBroadcast(new Intent("com.cyrevan.naren.profile"));		
        		this.backForResult(RESULT_OK, null);
    		}else{
    			this.showAlertDialog(R.string.notice_title, "删除失败");
    		}
    	}break;
    	case EDIT_JOBWILL:{
    		JobWillEditResponse jobWillEditResponse = (JobWillEditResponse) msg.response;
    		// On failure this branch shows nothing and the screen stays open.
    		if(jobWillEditResponse!=null&&jobWillEditResponse.err_code==0){
    			if(editType==104){
    			// Stores the location name under "jobwilllocl" plus the user id, only for the
    			// location screen.
    			DataUtils.getInstance().putPreferences("jobwilllocl"+BaseApplication.getContext().getUserId_2(), BaseApplication.getContext().mJobWillInfo.job_location);
    			}
    			Intent intent = new Intent("com.cyrevan.naren.profile");
				intent.putExtra("profile", "updateUI");
				this.sendBroadcast(intent);
				finish();
    		}
    	}break;
    	//修改完个人信息后，提交了服务器，需要跟新自己的个人信息
    	case PROFILE_EDIT: {
    		ProfileEditResponse userinfoEditResponse = (ProfileEditResponse) msg.response;
    		if (userinfoEditResponse != null&& userinfoEditResponse.err_code == 0) {
    			// The edited userInfo is saved to preferences, set as the application's current
    			// user, broadcast as "updateUI" and returned to the caller under UserInfo.TAG.
    			DataUtils.getInstance().putPreferences("userInfo", userInfo);
    			BaseApplication.getContext().mUserInfo = userInfo;
    
    			Intent intent = new Intent("com.cyrevan.naren.profile");
    			intent.putExtra("profile", "updateUI");
    			this.sendBroadcast(intent);
    			Bundle bundle = new Bundle();
    			bundle.putSerializable(UserInfo.TAG, userInfo);
    			
    			this.backForResult(RESULT_OK,bundle);
    		} else {
    			showAlertDialog(R.string.notice_title, "编辑失败");
    		}

    	}
			break;
		}
	}

	@Override
	public void onScreenChange(int currentScreen) {
		
	}
	
	/**
	 * Unlike the other requests, this one opens progress explicitly and uses the startRequest
	 * overload without flags.
	 */
	public void requestCountryList(){
    	CityListParam param = new CityListParam();
    	onShowProgress(null, "正在加载中...");
    	RequestSender.startRequest(param, RequestType.COUNTRY_LIST, mHandler, "正在加载中...",
                "system/get_country_of_schools");
    }

	//请求学校数据
    public void requestSchoolList(SchoolSearchCriteria criteria){
    	// Only country, province flag and province code come from the criteria; education level
    	// "3", page "0" and page size "2000" are fixed strings.
    	SchoolListParam param = new SchoolListParam();
    	param.country_code = criteria.countryCode;
    	param.hasprovince = criteria.hasProvince;
    	param.province_code = criteria.provinceCode;
    	param.edulevel = "3";
    	param.page_index = "0";
    	param.countofpage = "2000";
    	
    	RequestSender.startRequest(param, RequestType.SCHOOL_LIST, mHandler, "正在加载中...",
                "system/get_school_in_country");
    }
    
    /**
     * Holds the most recently shown date dialog.
     */
    DatePickerDialog datePicker = null;
	//显示日期控件
	//允许选择至今
	public void showDatePicker(TextView date,String dateContent ,boolean canSelectTillNow){
		// Empty text, "未填写" and "至今" fall back to "2010-01-01", so the parse gets a real date; for
		// example "至今" opens the picker at year 2010, month index 0, day 1.
		if(!StringUtil.isNotNull(dateContent) || "未填写".equals(dateContent) || "至今".equals(dateContent)){
			dateContent = "2010-01-01";
		}
		
		// Calendar.MONTH is zero-based, which is the same base DatePickerDialog expects, so the
		// value is passed as is.
		Calendar calendar = DateTimeUtils.getCalendarByPattern(dateContent,
				"yyyy-MM-dd");

		if(canSelectTillNow){
			// The dialog's own date callback is null; the buttons carry the listeners, and this
			// branch adds a neutral "till now" button that writes into the given TextView.
			datePicker = new DatePickerDialog(this, null, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.sure), new SetDateListener(this,date));
			datePicker.setButton(DialogInterface.BUTTON_NEUTRAL,getString(R.string.till_now), new SetTillNowListener(this,date));
			datePicker.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.cancel), new CancelDateListener(this));
			datePicker.show();
		}else{
			// Without till-now, only confirm and cancel buttons are added, using the date-only
			// listeners.
			datePicker = new DatePickerDialog(this, null, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.sure), new SetDateOnlyListener(this,date));
			datePicker.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.cancel), new CancelDateOnlyListener(this));
			datePicker.show();
		}
	}
}
