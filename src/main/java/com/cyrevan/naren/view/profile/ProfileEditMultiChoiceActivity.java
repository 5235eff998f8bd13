/*
 * Lets the user pick several interests from the interesting string array and saves them as the
 * favorite field, which is read back as a comma-separated list. initEvents builds a
 * MultiChoiceAdapter, splits the stored favorite string and pre-marks each matching item by index
 * before attaching the adapter to the list. The right title button writes the adapter's selection
 * into userInfo and sends a PROFILE_EDIT request. On success the user is saved to AppPreferences
 * and a profile updateUI broadcast is sent before the activity finishes.
 */
package com.cyrevan.naren.view.profile;

import android.content.Intent;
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
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.adapter.MultiChoiceAdapter;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

import java.util.HashMap;

public class ProfileEditMultiChoiceActivity extends BaseActivity {

	private ProfileEditField editType;
	private ListView choiceList;
	private TitleBar titleBar = null;
	private UserInfo userInfo = null;
	/**
	 * Only user_auth_id and favorite are assigned on this request, so no other profile field is
	 * set by this screen.
	 */
	private UserProfileEditParam editParam = null;
	private MultiChoiceAdapter choiceAdapter;// choiceList的adapter
	private String[] choiceItems = null;

	private void submitProfile() {
		switch (editType) {
		case PROFILE_EDIT_INSTERETING: // 兴趣爱好
			// The adapter's selection replaces userInfo.favorite before the request is sent, so
			// the success handler persists the new value.
			userInfo.favorite = choiceAdapter.getSelectedTitle();
			break;
		}
		editParam = new UserProfileEditParam();
		editParam.user_auth_id = userInfo.user_id;
		editParam.favorite = userInfo.favorite;
		RequestStarter.startRequest(editParam, RequestType.PROFILE_EDIT,
				handler, "正在加载中...",ApiUrl.URL_EDIT_PROFILE, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.profile_edit_multi_choice);
	}

	@Override
	protected void initViews() {
		userInfo = (UserInfo) intentExtras.getSerializable(UserInfo.TAG);

		editType = (ProfileEditField) intentExtras
				.getSerializable(ProfileEditType.PROFILEEDITTYP.getValue());

	}

	@Override
	protected void initListeners() {
		titleBar.leftImage.setOnClickListener(this);
		titleBar.rightContainer.setOnClickListener(this);
		choiceList.setOnItemClickListener(new ProfileEditMultiChoiceItemListener(
				this));
	}

	@Override
	protected void initEvents() {

		titleBar.leftText.setText("兴趣爱好");
		choiceAdapter = new MultiChoiceAdapter(this);
		String[] selectedTitle = null;
		switch (editType) {
		case PROFILE_EDIT_INSTERETING: // 兴趣爱好
			choiceItems = getResources().getStringArray(R.array.interesting);
			selectedTitle = userInfo.favorite.split(",");
			break;
		}
		choiceAdapter.setDatas(choiceItems);
		// 标记已选中的项
		if (selectedTitle!=null && selectedTitle.length>0) {
			// Maps each item index to whether it is selected, e.g. items A, B, C with favorite
			// "B,C" give {0=false, 1=true, 2=true}; matching is by exact text after a plain split,
			// so a stored name with surrounding spaces stays unmarked.
			HashMap<Integer, Boolean> map = new HashMap<>();
			for (int i = 0; i < choiceItems.length; i++) {
				map.put(i, false);
				for (int j = 0; j < selectedTitle.length; j++) {
					if (selectedTitle[j].equals(choiceItems[i])) {
						map.put(i, true);
						break;
					}
				}
			}
			choiceAdapter.setIsSelected(map);
		}
		choiceList.setAdapter(choiceAdapter);
	}

	@Override
	protected void initData() {
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		choiceList = (ListView) findViewById(R.id.lstChoice);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(titleBar.leftImage)) {
			finish();
		} else if (v.equals(titleBar.rightContainer)) {
			submitProfile();
		}

	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
		case PROFILE_EDIT:
			ProfileEditResponse profileEditResponse = (ProfileEditResponse) param.response;
			// A null response or nonzero err_code leaves the screen open, with no message shown by
			// this method.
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
