/*
 * Edits one free-text profile field, either the personal signature or the self description, chosen
 * by the ProfileEditField extra. initViews reads the user, the field type and a caller tag from
 * the intent extras. initEvents fills the text box and sets its length cap and hint for that
 * field, and the title bar's right button submits the edit. On a successful PROFILE_EDIT reply the
 * edited UserInfo is saved to AppPreferences, then either handed back as a result or announced
 * through a broadcast, depending on the caller tag.
 */
package com.cyrevan.naren.view.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.config.ProfileEditField;
import com.cyrevan.naren.config.ProfileEditType;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * @desc 嗯哼,我是用户个性签名,自我评价的界面
 */
public class ProfileEditInputActivity extends BaseActivity {
	/**
	 * Selects the field to edit and drives the switches in initEvents and submitProfile; for any
	 * value other than the two handled cases, no box setup is done and both fields are submitted
	 * empty.
	 */
	private ProfileEditField editType;
	private EditText editContent = null;
	private TextView unitText = null;
	private TextView lengthText = null;
	private TitleBar titleBar = null;
	private LinearLayout authCodeLayout = null;

	private UserInfo userInfo = null;

	/**
	 * Caller tag from the from extra; only PerfectInformationActivity changes how a successful
	 * save ends.
	 */
	private String from;

	private void submitProfile() {
		setInputPanelShow(false, editContent);

		// Both text fields are always sent, so the field not being edited goes out as an empty
		// string; the edited text is also written into userInfo so the success handler can persist
		// it.
		UserProfileEditParam param = new UserProfileEditParam();
		String personal_signature = "";
		String description = "";
		
		switch (editType) {
		case PROFILE_EDIT_SIGNATURE:
			personal_signature = editContent.getText().toString();
			userInfo.personal_signature = personal_signature;
			break;
		case PROFILE_EDIT_DESCRIPT:
			description = editContent.getText().toString();
			userInfo.description = description;
			break;
		}
		
		param.user_auth_id = userInfo.user_id;
		param.personal_signature = personal_signature;
		param.description = description;
		param.mobile = "";
		
		RequestStarter.startRequest(param, RequestType.PROFILE_EDIT, handler,
                "正在加载中...",ApiUrl.URL_EDIT_PROFILE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.profile_edit_input);
	}

	@Override
	protected void initViews() {
		userInfo = (UserInfo) intentExtras.getSerializable(UserInfo.TAG);
		editType = (ProfileEditField) intentExtras
				.getSerializable(ProfileEditType.PROFILEEDITTYP.getValue());
		from = intentExtras.getString("from");

	}

	@Override
	protected void initListeners() {
		// titleBar is looked up in initData, so this relies on initData having run first; both
		// clicks are handled in onClick.
		titleBar.leftImage.setOnClickListener(this);
		titleBar.rightContainer.setOnClickListener(this);
	}

	@Override
	protected void initEvents() {

		switch (editType) {
		case PROFILE_EDIT_SIGNATURE:// 个性签名
			titleBar.leftText.setText("个人描述");
			String personal_signature = userInfo.personal_signature;
			editContent.setText(personal_signature);
			// LengthFilter caps the text at 60 characters, so typed or pasted input beyond the
			// 60th character is cut off; the self description case below uses 1000.
			InputFilter[] filters = { new InputFilter.LengthFilter(60) };
			editContent.setFilters(filters);
			editContent.setLines(10);
			editContent.setHint("一句话介绍自己的特点，例如：5年Android开发经验，负责过大型项目，有团队管理经验，学习能力强等。");
			lengthText.setVisibility(View.VISIBLE);
			lengthText.setText("最多60字");
			break;
		case PROFILE_EDIT_DESCRIPT:// 自我评价

			titleBar.leftText.setText("自我评价");
			String description = userInfo.description;
			editContent.setText(description);
			InputFilter[] filters1 = { new InputFilter.LengthFilter(1000) };
			editContent.setFilters(filters1);
			editContent.setLines(10);
			lengthText.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			sb.append("例如:").append("\n");
			sb.append("您认为值得称道的工作细节；").append("\n");
			sb.append("您曾经克服过的最大挑战；").append("\n");
			sb.append("您在找工作时的最看中的方面；").append("\n");
			sb.append("您曾经引以为豪的个人项目或者事迹；").append("\n");
			sb.append("其他您认为能展示你优势的事情");
			editContent.setHint(sb.toString());
			lengthText.setText("最多1000字");
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 文本输入焦点，弹出输入法
		setInputPanelShow(true, editContent);
	}

	@Override
	protected void initData() {
		editContent = (EditText) findViewById(R.id.edtContent);
		unitText = (TextView) findViewById(R.id.txtUnit);
		lengthText = (TextView) findViewById(R.id.textLength);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		authCodeLayout = (LinearLayout) findViewById(R.id.ll_edtAuthcode);
	}

	@Override
	public void onClick(View v) {
		// 关闭输入法
		setInputPanelShow(false, editContent);

		// The keyboard is closed before either leaving or submitting, so it is not left open once
		// the screen finishes or the request starts.
		if (v.equals(titleBar.leftImage)) {
			finish();
		} else if (v.equals(titleBar.rightContainer)) {
			submitProfile();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Only the back key's down event is consumed and finishes the activity; every other
			// key returns false and is left unhandled here.
			back = true;
			
			finish();
		}
		return back;
	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case PROFILE_EDIT:
			ProfileEditResponse profileEditResponse = (ProfileEditResponse) param.response;
			// A null response leaves the activity open silently; a response with a nonzero
			// err_code also keeps it open and shows err_msg in a toast.
			if (profileEditResponse != null
					&& profileEditResponse.err_code == 0) {
				AppPreferences.getInstance().putPreferences(
						"userInfo", userInfo);
				
				// When opened from PerfectInformationActivity, the updated userInfo goes back as a
				// RESULT_OK result. Otherwise, listeners are told to refresh through the
				// "com.cyrevan.naren.profile" broadcast with profile=updateUI.
				if (from != null && from.equals("PerfectInformationActivity")) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(UserInfo.TAG, userInfo);
					backForResult(Activity.RESULT_OK, bundle);
				} else {
					Intent intent = new Intent("com.cyrevan.naren.profile");
					intent.putExtra("profile", "updateUI");
					sendBroadcast(intent);
					finish();
				}
			} else if (profileEditResponse != null) {
				ToastUtils.showCustom(activity, profileEditResponse.err_msg);
			}
			break;
		}
	}
}
