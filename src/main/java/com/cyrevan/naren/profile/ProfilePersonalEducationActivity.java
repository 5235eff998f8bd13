/*
 * Edits one entry of the user's education history on an Android screen. onCreate reads the user,
 * edit index, edit type and page type from saved state or the launching intent, then builds an
 * EducationEditView in the container and wires the title bar and delete button to onClick. Save
 * and delete both turn the view's data into a string with saveData and send it through
 * submitEducation. The reply arrives in onMsgSearchComplete, which broadcasts a profile refresh
 * and closes the screen on success, or shows the server's message. A receiver registered in
 * onCreate reloads the profile and refills the view, and a school chosen on another screen comes
 * back through onActivityResult.
 */
package com.cyrevan.naren.profile;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.EducationExperienceInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.EditEducationExperienceParam;
import com.cyrevan.naren.param.ProfileParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.EditEducationExperienceResponse;
import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DateTimeUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.Calendar;

//教育经历
public class ProfilePersonalEducationActivity extends BaseActivity {
	private TitleBar titleBar;
	private UserInfo userInfo;
	private EducationEditView educationView;
	/**
	 * Position in userInfo.educations being edited; it is -1 when neither bundle has the index.
	 */
	private int editIndex;
	private String pageType;//页面标识
	private ProfileRefreshReceiver refreshReceiver;
	private int editType = 0;
	/**
	 * Set only from a UserInfo returned for request 301 and passed to every saveData call, so it
	 * stays null until such a result arrives.
	 */
	private String schoolName;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. Request 301 may carry an
		// EducationExperienceInfo, a UserInfo or both, and each is applied only when present.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 301:
					Bundle extras = data.getExtras();
					EducationExperienceInfo educationExperienceInfo = (EducationExperienceInfo) extras.getSerializable("EducationExperienceInfo");
					if (educationExperienceInfo != null && educationView != null) {
						educationView.refreshView(educationExperienceInfo);
					}
					UserInfo newUserInfo = (UserInfo) extras.getSerializable(UserInfo.TAG);
					if (newUserInfo != null) {
						// The returned school is kept so later saves and deletes send it.
						schoolName = newUserInfo.school;
						if (educationView != null) {
							educationView.refreshView(newUserInfo);
						}
					}
					break;
				default:
					break;
			}
		}
	}

	// isTwo: also offers a "till now" button besides confirm and cancel
	public void showDatePicker(TextView date, String d, boolean isTwo) {
		Calendar calendar;
		// Falls back to 2010-01-01 when StringUtil.isNotNull rejects the text or the text equals
		// the placeholder string; otherwise the text must parse as yyyy-MM-dd.
		if (!StringUtil.isNotNull(d) || "未填写".equals(d)) {
			calendar = DateTimeUtils.getCalendarByPattern("2010-01-01", "yyyy-MM-dd");
		} else {
			calendar = DateTimeUtils.getCalendarByPattern(d, "yyyy-MM-dd");
		}
		if (isTwo) {
			// No date-set callback is given. The custom buttons replace the defaults, and the
			// confirm and till-now listeners are bound to the target TextView.
			datePicker = new DatePickerDialog(this, null, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.sure), new DateSureListener(this, date));
			datePicker.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.till_now), new DateTillNowListener(this, date));
			datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DateCancelListener(this));
			datePicker.show();
		} else {
			datePicker = new DatePickerDialog(this, null, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.sure), new DateSaveListener(this, date));
			datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DateCancelOnlyListener(this));
			datePicker.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Broadcasts the profile action before finishing, as onKeyDown does for the hardware back
		// key.
		if (v.equals(titleBar.btnBack)) {
			//返回
			sendBroadcast(new Intent("com.cyrevan.naren.profile"));
			finish();
		} else if (v.equals(titleBar.btnSave)) {
			//保存
			if (educationView != null) {
				// check runs before isInputCompleted, and nothing is submitted unless
				// isInputCompleted returns true afterwards.
				educationView.check();
				if (educationView.isInputCompleted()) {
					// The second saveData argument is empty for a save and "delete" for the delete
					// button; both go to the same endpoint.
					submitEducation(educationView.saveData(schoolName, ""));
				}
			}
		} else if (v.equals(educationView.getBtnDelete())) {
			//删除
			if (educationView != null) {
				submitEducation(educationView.saveData(schoolName, "delete"));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null || !savedInstanceState.containsKey(UserInfo.TAG)) {
			// With no saved state, or saved state without the user, the launching intent's extras are read instead.
			savedInstanceState = this.getIntent().getExtras();
		}
		if (savedInstanceState != null) {
			// A missing index defaults to -1 and a missing EDITTYPE to 0.
			editIndex = savedInstanceState.getInt("EDIT_EDUCATION_EXPERIENCE_INDEX", -1);
			userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			editType = savedInstanceState.getInt("EDITTYPE");
			pageType = savedInstanceState.getString("TYPE");
		}
		setContentView(R.layout.position_education_experience_view);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		LinearLayout llContainer = (LinearLayout) findViewById(R.id.llContainer);
		// The view gets the education list, edit index and page type before it is added to the
		// container.
		educationView = new EducationEditView(mActivity, userInfo);
		educationView.setData(userInfo.educations, editIndex, pageType);
		llContainer.addView(educationView);
		titleBar.btnBack.setOnClickListener(this);
		titleBar.btnSave.setOnClickListener(this);
		educationView.getBtnDelete().setOnClickListener(this);
		// Listens for the profilePersonalEducation action until onDestroy unregisters it.
		refreshReceiver = new ProfileRefreshReceiver(this);
		IntentFilter filter = new IntentFilter("com.cyrevan.naren.profilePersonalEducation");
		mActivity.registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendBroadcast(new Intent("com.cyrevan.naren.profile"));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
			case SEARCH_PROFILE:
				// Only replies whose extra is 0 refresh the view; the receiver passes 0 to
				// startRequest. On refresh the page type is passed as empty rather than pageType.
				switch ((Integer) msg.extra) {
					case 0:
						ProfileResponse resp = (ProfileResponse) msg.response;
						if (resp != null && resp.err_code == 0 && educationView != null) {
							educationView.setData(resp.user.educations, editIndex, "");
						}
						break;
				}
				break;
			case EDIT_EDUCATION_EXPERIENCE:
				EditEducationExperienceResponse response = (EditEducationExperienceResponse) msg.response;
				// On success the profile is told to refresh and the screen returns RESULT_OK with
				// no data. Any other err_code shows err_msg and keeps the screen open.
				if (response.err_code == 0) {
					sendBroadcast(new Intent("com.cyrevan.naren.profile"));
					backForResult(RESULT_OK, null);
				} else {
					showAlertDialog(R.string.notice_title, response.err_msg);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Sends the serialized education data with the current user id as a blocking, cancelable
	 * request with a loading message. The reply is handled under EDIT_EDUCATION_EXPERIENCE in
	 * onMsgSearchComplete.
	 */
	private void submitEducation(String params) {
		EditEducationExperienceParam param = new EditEducationExperienceParam();
		param.params = params;
		param.user_id = BaseApplication.getContext().getCurrentUserId();
		RequestSender.startRequest(param, RequestType.EDIT_EDUCATION_EXPERIENCE, mHandler, "正在加载中...", "user/addorediteducation_history",
				RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}

	@Override
	public void onNetError(ResponseMessage msg, int reason) {
		// A failed profile reload shows loading_fail here; every other failure goes to the base
		// class.
		switch (msg.requestType) {
			case SEARCH_PROFILE:
				mActivity.showAlertDialog(mActivity.getString(R.string.loading_fail));
				break;
			default:
				super.onNetError(msg, reason);
				break;
		}
	}

	class ProfileRefreshReceiver extends BroadcastReceiver {
		private final ProfilePersonalEducationActivity mActivity;

		ProfileRefreshReceiver(ProfilePersonalEducationActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Asks for the current user's profile, with that user as both target and viewer and
			// the device's current longitude and latitude as strings.
			profileParam = new ProfileParam();
			profileParam.user_id = BaseApplication.getContext().getCurrentUserId();
			profileParam.cur_user_id = BaseApplication.getContext().getCurrentUserId();
			profileParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
			profileParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
			RequestSender.startRequest(profileParam, 0, RequestType.SEARCH_PROFILE, mHandler, "user/getuserinfo2");
		}
	}

	/**
	 * Replaced with a new request object on each refresh broadcast.
	 */
	ProfileParam profileParam;
	/**
	 * Holds the most recently shown date dialog; each showDatePicker call replaces it.
	 */
	DatePickerDialog datePicker;
}
