/*
 * Edits one existing education entry, chosen by index from the UserInfo passed in the launch
 * extras, and sends the change or a delete to the server. BaseActivity hooks find the views and
 * load that entry into an edit item view. A broadcast receiver registered during setup triggers a
 * profile re-query. The done button validates the item and posts it as a one-element JSON list,
 * and the delete button posts the same entry marked "remove". A successful reply broadcasts a
 * profile refresh and returns RESULT_OK, and leaving with back also broadcasts that refresh.
 */
package com.cyrevan.naren.view.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.EducationExperienceInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.EditEducationExperienceParam;
import com.cyrevan.naren.param.ProfileParam;
import com.cyrevan.naren.response.EditEducationExperienceResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.profile.widget.MyProfileInfoViewExperienceEducationEditItemView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.Collections;

public class ProfilePersonalEducationActivity extends BaseActivity {

	private TitleBar titleBar;
	private LinearLayout containerLayout;
	private MyProfileInfoViewExperienceEducationEditItemView educationItemView;
	/**
	 * Position in userInfo.educations of the entry being edited. initData reads that position, so
	 * it must be a valid index.
	 */
	private int editIndex;
	private UserInfo userInfo;
	private int editMode = 0;
	private String type;

	@Override
	protected void initContentView() {
		setContentView(R.layout.position_education_experience_view);
	}

	@Override
	protected void initViews() {
		// The extras must be read here because initData later indexes userInfo with editIndex.
		editIndex = this.intentExtras.getInt("EDIT_EDUCATION_EXPERIENCE_INDEX", -1);
		userInfo = (UserInfo)this.intentExtras.getSerializable(UserInfo.TAG);
		editMode = this.intentExtras.getInt("EDITTYPE");
		type = this.intentExtras.getString("TYPE");
		//教育背景发生修改时刷新
		registerRefreshReceiver();
	}

	@Override
	protected void initListeners() {
		titleBar.leftImage.setOnClickListener(this);
		titleBar.rightContainer.setOnClickListener(this);
	}
	private ProfileRefreshReceiver refreshReceiver;

	private void registerRefreshReceiver() {
		refreshReceiver = new ProfileRefreshReceiver(this);
		// Listens only for this action; each matching broadcast re-requests the profile.
		IntentFilter intentFilter = new IntentFilter("com.cyrevan.naren.profilePersonalEducation");
		// Registered once per activity and removed in onDestroy.
		this.activity.registerReceiver(refreshReceiver, intentFilter);
	}
													
	private ProfileParam profileParam;
	/**
	 * Requests the current user's own profile (user_id and cur_user_id are the same id), along
	 * with the application's last known location. The reply comes back to onMsgSearchComplete with
	 * attachment 0.
	 */
	final void requestProfile() {
		this.profileParam = new ProfileParam();
		this.profileParam.user_id = CommonDataUtils.getUserId();
		this.profileParam.cur_user_id = CommonDataUtils.getUserId();
		this.profileParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		this.profileParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		RequestStarter.startRequest(this.profileParam, 0, RequestType.SEARCH_PROFILE, handler, ApiUrl.URL_PROFILE);
	}

	/**
	 * params must already be a JSON list of entries. The request blocks the screen with a
	 * cancelable progress dialog, and its reply arrives as EDIT_EDUCATION_EXPERIENCE.
	 */
	void editEducationExperience(String params) {
		EditEducationExperienceParam param = new EditEducationExperienceParam();
		param.params = params;
		param.user_id = CommonDataUtils.getUserId();
		RequestStarter.startRequest(param, RequestType.EDIT_EDUCATION_EXPERIENCE, handler, "正在加载中...",
				ApiUrl.URL_EDIT_EDUCATION_EXPERIENCE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	/**
	 * Holds the activity directly, so it must be unregistered before the activity is gone.
	 */
	public static class ProfileRefreshReceiver extends BroadcastReceiver {
		final ProfilePersonalEducationActivity activity;

		public ProfileRefreshReceiver(ProfilePersonalEducationActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			activity.requestProfile();
		}
	}

	@Override
	protected void initEvents() {
		containerLayout.addView(educationItemView);
		// The delete button is shown only on this screen, because it edits an existing entry.
		educationItemView.getBtnDelete().setVisibility(View.VISIBLE);
		educationItemView.getBtnDelete().setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleBar = (TitleBar)findViewById(R.id.viewTitleBar);
		containerLayout = (LinearLayout) findViewById(R.id.llContainer);
		educationItemView = new MyProfileInfoViewExperienceEducationEditItemView(activity, false);
		educationItemView.setData(userInfo.educations.get(editIndex));
	}

	@Override
	public void onClick(View v) {
		// Sends the profile-refresh broadcast before closing, the same as the hardware back key.
		if (v.equals(titleBar.leftImage)) {// 返回
			sendBroadcast(new Intent("com.cyrevan.naren.profile"));
			finish();
		} else if (v.equals(titleBar.rightContainer)) {// 完成
			// check() must run first, because getIsTrue() reports the result of that validation.
			// Nothing is sent while the entry is invalid.
			educationItemView.check();
			if (educationItemView.getIsTrue()) {
				editEducationExperience(JSON.toJSONString(Collections.singletonList(educationItemView.getData())));
			}
		} else if (v.equals(educationItemView.getBtnDelete())) {
			EducationExperienceInfo info = userInfo.educations.get(editIndex);
			// Changes the entry inside userInfo itself, then sends it as a one-element list.
			info.operation = "remove";
			editEducationExperience(JSON.toJSONString(Collections.singletonList(info)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Takes only a successful result for request code 301. A null entry in the result leaves
		// the view unchanged.
		if (requestCode == 301 && resultCode == RESULT_OK) {
			EducationExperienceInfo info = (EducationExperienceInfo) data.getSerializableExtra("EducationExperienceInfo");
			if (info != null) {
				educationItemView.setData(info);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when registration never ran, so the guard avoids unregistering a receiver that was
		// never registered.
		if(refreshReceiver != null){
			unregisterReceiver(refreshReceiver);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key (returns true) after the refresh broadcast; every other key goes
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendBroadcast(new Intent("com.cyrevan.naren.profile"));
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case SEARCH_PROFILE:
			switch ((Integer) param.attachment) {
			default:
				break;
			}
			break;
		case EDIT_EDUCATION_EXPERIENCE:
			{
				final EditEducationExperienceResponse response = (EditEducationExperienceResponse) param.response;
				// An err_code of 0 means success. The screen then broadcasts the refresh and
				// returns -1 (Activity.RESULT_OK) with no data; any other code shows the server's
				// message and keeps the screen open.
				if (response.err_code == 0) {
					sendBroadcast(new Intent("com.cyrevan.naren.profile"));
					backForResult(-1, null);
				} else {
					ToastUtils.showCustom(activity, response.err_msg);
				}
			}
			break;
		}
	}
	
	@Override
	public void onNetError(NetworkParam param, int errMsg) {
		switch (param.key) {
		// A failed profile re-query shows only a loading-failure toast. Every other request's
		// error goes to the base class.
		case SEARCH_PROFILE:
			ToastUtils.showCustom(activity, activity.getString(R.string.loading_fail));
			break;

		default:
			super.onNetError(param, errMsg);
			break;
		}
	}
}
