/*
 * Shows and edits a user's height, weight, children, smoking, drinking, mother tongue and second
 * language. onCreate restores the UserInfo record, binds the views, draws them and registers a
 * ProfileRefreshReceiver, which merges incoming choices into userInfo and redraws. Tapping a
 * choice row opens ProfileEditSingleChoiceActivity with the record and an EDITTYPE code. Submit
 * sends a PROFILE_EDIT request built from the typed height and weight plus the record's other
 * fields. On success, onMsgSearchComplete saves the record to preferences and the application,
 * broadcasts an update and closes the screen.
 */
package com.cyrevan.naren.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PositionUtils;
import com.cyrevan.naren.utils.StringUtil;

/**
 * 个人信息页面.
 */
public class ProfilePersonalInformationActivity extends BaseActivity {

	private TitleBar titleBar;
	public MyProfileInfoViewInputView heightView; // 身高
	public MyProfileInfoViewInputView weightView; // 体重

	public MyProfileInfoViewCommonView childInfoView; // 子女情况
	public MyProfileInfoViewCommonView smokeView; // 抽烟情况
	public MyProfileInfoViewCommonView drinkView; // 喝酒情况
	public MyProfileInfoViewCommonView firstLanguageView; // 母语情况
	public MyProfileInfoViewCommonView secondLanguageView; // 第二语言情况

	/**
	 * The record being edited; package-private because the receiver writes choice fields into it
	 * directly.
	 */
	UserInfo userInfo;
	/**
	 * True until the first broadcast arrives; chooses whether height and weight are drawn from
	 * userInfo or from the input views.
	 */
	boolean useStoredInfo = true;

	/**
	 * Read from and written to the bundle under "EDITTYPE"; stays 0 when there is no bundle.
	 */
	private int editType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myprofile_info_view_personal_information_view);

		// Saved state comes first, so after recreation the record as last saved replaces the
		// launching extras.
		Bundle bundle = savedInstanceState != null ? savedInstanceState
				: getIntent().getExtras();
		if (bundle != null) {

			userInfo = (UserInfo) bundle.getSerializable(UserInfo.TAG);
			editType = bundle.getInt("EDITTYPE");
		}

		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);

		heightView = (MyProfileInfoViewInputView) findViewById(R.id.profileInfoHeightView);
		weightView = (MyProfileInfoViewInputView) findViewById(R.id.profileInfoWeightView);
		childInfoView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoChildInfoView);
		smokeView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoIsmokeView);
		drinkView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoIsdrinkView);
		firstLanguageView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoFirstLanguageView);
		secondLanguageView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoSecondLanguageView);

		titleBar.backButton.setOnClickListener(this);
		titleBar.submitButton.setOnClickListener(this);

		childInfoView.setOnClickListener(this);
		smokeView.setOnClickListener(this);
		drinkView.setOnClickListener(this);
		firstLanguageView.setOnClickListener(this);
		secondLanguageView.setOnClickListener(this);

		// The first draw happens while useStoredInfo is still true, so height and weight come from
		// the stored record.
		refreshProfileViews();

		// 注册接收器
		refreshReceiver = new ProfileRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.cyrevan.naren.profilePersonalInforma");
		// The receiver is registered only after the views are bound, because each broadcast ends
		// in refreshProfileViews.
		mActivity.registerReceiver(refreshReceiver, intentFilter);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(UserInfo.TAG, userInfo);
		outState.putInt("EDITTYPE", editType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			this.unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * For example, on the first call userInfo.high fills the height box; after a broadcast, the
	 * box's own text is read and set back, so typed values survive the redraw. Language codes are
	 * turned into display text with PositionUtils.getLanguageText.
	 */
	final void refreshProfileViews() {

		String heightText = "";
		String weightText = "";
		if (useStoredInfo) {
			heightText = userInfo.high;
			weightText = userInfo.weight;
		} else {
			heightText = heightView.getInputNumberText();
			weightText = weightView.getInputNumberText();
		}
		heightView.setProfileInfoAndData("身高cm", heightText, "输入身高",
				false, true);
		weightView.setProfileInfoAndData("体重kg", weightText, "输入体重",
				false, true);
		childInfoView.setProfileInfoAndDataOther("子女情况", userInfo.child_info,
				false);
		smokeView
				.setProfileInfoAndDataOther("抽烟情况", userInfo.issmoke, false);
		drinkView
				.setProfileInfoAndDataOther("喝酒情况", userInfo.isdrink, false);
		firstLanguageView.setProfileInfoAndDataOther("母语",
				PositionUtils.getLanguageText(mActivity,userInfo.mothertongue), false);
		secondLanguageView.setProfileInfoAndDataOther("第二语言",
				PositionUtils.getLanguageText(mActivity,userInfo.otherlanguage), false);

	}

	@Override
	public void onClick(View v) {
		if (v.equals(titleBar.backButton)) {
			finish();
		} else if (v.equals(titleBar.submitButton)) {
			// Height and weight come from the input boxes; the other fields come from userInfo,
			// which holds any choices the receiver merged in.
			UserProfileEditParam param = new UserProfileEditParam();
			param.user_id = userInfo.user_id;
			param.high = heightView.getInputNumberText();
			param.weight = weightView.getInputNumberText();
			param.child_info = userInfo.child_info;
			param.issmoke = userInfo.issmoke;
			param.isdrink = userInfo.isdrink;
			param.mothertongue = userInfo.mothertongue;
			param.otherlanguage = userInfo.otherlanguage;

			// The request blocks the screen but can be cancelled. Its result returns through
			// onMsgSearchComplete as PROFILE_EDIT.
			RequestSender.startRequest(param, RequestType.PROFILE_EDIT, mHandler,
					"正在加载中...", "user/edituserinfo",
					RequestFlag.BLOCK, RequestFlag.CANCELABLE);
		} else if (v.equals(childInfoView)) {
			// Each choice row differs only in the EDITTYPE code it passes with the current record.
			if (userInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("EDITTYPE", 202);
				bundle.putSerializable(UserInfo.TAG, userInfo);
				startActivity(ProfileEditSingleChoiceActivity.class,
						bundle);
			}
		} else if (v.equals(smokeView)) {
			if (userInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("EDITTYPE", 207);
				bundle.putSerializable(UserInfo.TAG, userInfo);
				startActivity(ProfileEditSingleChoiceActivity.class,
						bundle);
			}
		} else if (v.equals(drinkView)) {
			if (userInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("EDITTYPE", 208);
				bundle.putSerializable(UserInfo.TAG, userInfo);
				startActivity(ProfileEditSingleChoiceActivity.class,
						bundle);
			}
		} else if (v.equals(firstLanguageView)) {
			if (userInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("EDITTYPE", 222);
				bundle.putSerializable(UserInfo.TAG, userInfo);
				startActivity(ProfileEditSingleChoiceActivity.class,
						bundle);
			}
		} else if (v.equals(secondLanguageView)) {
			if (userInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("EDITTYPE", 223);
				bundle.putSerializable(UserInfo.TAG, userInfo);
				startActivity(ProfileEditSingleChoiceActivity.class,
						bundle);
			}
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case PROFILE_EDIT:
			ProfileEditResponse editResponse = (ProfileEditResponse) msg.response;
			// On a null response or a nonzero err_code, the screen stays open and userInfo is left
			// unchanged.
			if (editResponse != null && editResponse.err_code == 0) {
				String heightText = heightView.getInputNumberText();
				// An empty height box keeps the previous stored height instead of clearing it.
				// Weight is handled the same way.
				if (StringUtil.isNotNull(heightText)) {
					userInfo.high = heightText;
				}
				String weightText = weightView.getInputNumberText();
				if (StringUtil.isNotNull(weightText)) {
					userInfo.weight = weightText;
				}

				// Both the persisted copy and the application's in-memory copy are updated, so
				// other screens read the edited record.
				DataUtils.getInstance().putPreferences("userInfo",
						userInfo);
				BaseApplication.getContext().mUserInfo = userInfo;

				// 发送广播，刷新UI。
				Intent intent = new Intent(
						"com.cyrevan.naren.profile");
				intent.putExtra("profile", "updateUI");
				sendBroadcast(intent);

				// The screen closes only after a successful save.
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created in onCreate and unregistered in onDestroy.
	 */
	private ProfileRefreshReceiver refreshReceiver;

}
