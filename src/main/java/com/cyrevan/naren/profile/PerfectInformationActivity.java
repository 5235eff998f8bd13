/*
 * Shows a checklist of profile sections the user must fill in, loads the logged-in user's profile
 * from the server and marks each section in PerfectInformationView. Tapping a section opens its
 * editor for a result with request code 301, and a RESULT_OK return reloads the profile through
 * refresh(). The reply arrives in onMsgSearchComplete, which caches the user in preferences and
 * the application, decides whether the mobile row is shown, then fills the view. Submit checks
 * every section's detail text in turn, clears a per-user mobile flag, sends a broadcast and closes
 * the screen.
 */
package com.cyrevan.naren.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.ProfileParam;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.overScrollview.OverScrollView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.StringUtil;

public class PerfectInformationActivity extends BaseActivity {

	private TitleBar titleBar;
	private PerfectInformationView informationView;
	private View loadingContainer;
	private Button retryButton;
	private View networkFailedView;
	private OverScrollView scrollView;
	/**
	 * Set only from a successful profile reply, so it is null until the first load succeeds and is
	 * passed as-is to every editor.
	 */
	private UserInfo userInfo;
	private BusinessStateHelper stateHelper;
	private ProfileParam profileParam;
	private ProfileResponse profileResponse;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and the superclass call also runs only for them;
		// cancelled or other results are dropped here.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// 301 is the request code used by every editor launch in onClick, so any successful
			// edit triggers a fresh server load.
			case 301:
				refresh();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The superclass handler has already run for this click; the branches below are matched by
		// view identity.
		if (v.equals(titleBar.backView)) {
			finish();
		} else if (v.equals(retryButton)) {
			refresh();
		} else if (v.equals(informationView.experienceItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EDIT_WORK_EXPERIENCE_INDEX", 0);
			bundle.putInt("EDITTYPE", 229);
			bundle.putSerializable(UserInfo.TAG, userInfo);
			startActivityForResult(ProfileGeneralEditActivity.class, bundle, 301);
		} else if (v.equals(informationView.locationItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("PARENTTYPE", 102);
			bundle.putInt("EDITTYPE", 1008);
			bundle.putSerializable(UserInfo.TAG, userInfo);
			startActivityForResult(ProfileMultitermEditActivity.class, bundle, 301);
		} else if (v.equals(informationView.mobileItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EDITTYPE", 230);
			bundle.putSerializable(UserInfo.TAG, userInfo);
			bundle.putSerializable("from", "PerfectInformationActivity");
			startActivityForResult(ProfileEditInputActivity.class, bundle, 301);
			// Marks the per-user flag once the mobile editor is opened, so after the reload
			// onMsgSearchComplete keeps the mobile row visible even though a number now exists.
			DataUtils.getInstance().putPreferences("show_perfect_moblie" + BaseApplication.getContext().getUserId_2(), true);
		} else if (v.equals(informationView.schoolItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EDIT_EDUCATION_EXPERIENCE_INDEX", 0);
			bundle.putInt("EDITTYPE", 2291);
			bundle.putSerializable(UserInfo.TAG, userInfo);
			startActivityForResult(ProfilePersonalEducationActivity.class, bundle, 301);
		} else if (v.equals(informationView.skillItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EDITTYPE", 226);
			bundle.putSerializable(UserInfo.TAG, userInfo);
			startActivityForResult(ProfileGeneralEditActivity.class, bundle, 301);
		} else if (v.equals(informationView.submitButton)) {
			// Sections are checked in a fixed order (school, experience, skill, location, mobile),
			// and only the first one still showing the not-filled text raises an alert before
			// returning. When the mobile row is hidden the number is non-empty, so setDatas has
			// already replaced that detail and the last check passes.
			if (informationView.schoolItem.detailView.getText().equals("未填写")) {
				showAlertDialog(getResources().getString(R.string.notice_title), "您还没有填写教育经历");
				return;
			}

			if (informationView.experienceItem.detailView.getText().equals("未填写")) {
				showAlertDialog(getResources().getString(R.string.notice_title), "您还没有填写工作经历");
				return;
			}

			if (informationView.skillItem.detailView.getText().equals("未填写")) {
				showAlertDialog(getResources().getString(R.string.notice_title), "您还没有填写工作技能");
				return;
			}

			if (informationView.locationItem.detailView.getText().equals("未填写")) {
				showAlertDialog(getResources().getString(R.string.notice_title), "您还没有填写居住地");
				return;
			}

			if (informationView.mobileItem.detailView.getText().equals("未填写")) {
				showAlertDialog(getResources().getString(R.string.notice_title), "您还没有填写手机号");
				return;
			}
			// Clearing the flag lets a later visit hide the mobile row again when the user already
			// has a number.
			DataUtils.getInstance().putPreferences("show_perfect_moblie" + BaseApplication.getContext().getUserId_2(), false);
			Intent intent = new Intent("com.cyrevan.naren.information");
			intent.putExtra("inent", "");
			sendBroadcast(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_information_activity);

		if (savedInstanceState == null) {
			getIntent().getExtras();
		}
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		networkFailedView = findViewById(R.id.llNetworkFailed);
		informationView = (PerfectInformationView) findViewById(R.id.viewPerfectInformation);
		loadingContainer = findViewById(R.id.rlLoadingContainer);
		networkFailedView = findViewById(R.id.llNetworkFailed);
		retryButton = (Button) findViewById(R.id.btnRetry);
		scrollView = (OverScrollView) findViewById(R.id.scrollContent);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(lp);
		// The helper switches among the scroll content, loading container and network-failed view;
		// this class uses state 5 before a request, 1 on any reply and 3 on failure.
		stateHelper = new BusinessStateHelper(this, scrollView, loadingContainer, networkFailedView);
		titleBar.titleView.setText(this.getResources().getString(R.string.perfect_information));

		// The request runs asynchronously and its reply comes back through mHandler, so setting
		// the listeners after this call is still in time.
		refresh();
		titleBar.backView.setOnClickListener(this);
		informationView.experienceItem.setOnClickListener(this);
		informationView.locationItem.setOnClickListener(this);
		informationView.mobileItem.setOnClickListener(this);
		informationView.schoolItem.setOnClickListener(this);
		informationView.submitButton.setOnClickListener(this);
		informationView.skillItem.setOnClickListener(this);
		retryButton.setOnClickListener(this);
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage responseMsg) {
		super.onMsgSearchComplete(responseMsg);
		// The content state is shown first, and the failure branches below override it with state
		// 3.
		stateHelper.setViewShown(1);
		switch (responseMsg.requestType) {
		case SEARCH_PROFILE:
			// Only status 0 is handled; any other status leaves the content view shown without
			// data.
			switch ((Integer) responseMsg.status) {
			case 0:
				profileResponse = (ProfileResponse) responseMsg.body;
				if (profileResponse.err_code == 0) {
					// If the reply has no user, userInfo keeps the value from an earlier load, and
					// the check below decides between filling the view and the failure state.
					if (profileResponse.user != null) {
						DataUtils.getInstance().putPreferences("userInfo", profileResponse.user);
						DataUtils.getInstance().putPreferences("user_id", profileResponse.user.user_id);
						DataUtils.getInstance().putPreferences("funcstate", profileResponse.user.funcstate);
						BaseApplication.getContext().mUserInfo = profileResponse.user;

						userInfo = profileResponse.user;

						// Flag false means the row is hidden only when a mobile number exists;
						// flag true always shows it, for example right after the mobile editor was
						// opened.
						if (!DataUtils.getInstance().getPreferences("show_perfect_moblie" + BaseApplication.getContext().getUserId_2(), false)) {
							if (StringUtil.isNotNull(userInfo.mobile)) {
								informationView.visibleMobile(false);
							} else {
								informationView.visibleMobile(true);
							}
						} else {
							informationView.visibleMobile(true);
						}
					}
					if (userInfo != null) {
						informationView.setDatas(userInfo);
					} else {
						stateHelper.setViewShown(3);
					}
				} else {
					stateHelper.setViewShown(3);
				}
				break;
			}
			break;
		}
	}

	@Override
	public void onNetError(ResponseMessage responseMessage, int errorType) {
		// Only profile request failures switch to the failure view; other request types fall back
		// to the base handling.
		switch (responseMessage.requestType) {
		case SEARCH_PROFILE:
			stateHelper.setViewShown(3);
			break;
		default:
			super.onNetError(responseMessage, errorType);
		}
	}

	/**
	 * The logged-in user's id fills both the viewed and the current user fields, and the
	 * application's last location is sent as decimal strings.
	 */
	public void refresh() {
		stateHelper.setViewShown(5);
		profileParam = new ProfileParam();
		profileParam.user_id = BaseApplication.getContext().getUserId_2();
		profileParam.cur_user_id = BaseApplication.getContext().getUserId_2();
		profileParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		profileParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		RequestSender.startRequest(profileParam, 0, RequestType.SEARCH_PROFILE, mHandler, "user/getuserinfo2");
	}

}
