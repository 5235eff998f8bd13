/*
 * Lets the user pick several interests from a string-array resource, with the ones already in the
 * user's comma-separated favorite field pre-checked. The title bar's right button writes the
 * selection back and sends a blocking, cancelable profile-edit request. When the response reports
 * error code zero, the user info is stored and shared, a broadcast asks listeners to refresh, and
 * the screen closes. The edit type read at creation picks which field is edited; only 215 is
 * handled.
 */
package com.cyrevan.naren.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.adapter.ChoiceListAdapter;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;

import java.util.HashMap;

public class ProfileEditMultiChoiceActivity extends BaseActivity {
	
	private TitleBar titleBar = null; 
	private UserInfo userInfo = null;
	private int editType = 0;
	private UserProfileEditParam editParam = null;
	
	private ListView listView = null;
	private ChoiceListAdapter adapter = null;
	private String[] choices = null;
	
	@Override
	public void onClick(View v) {
		if (v.equals(titleBar.backButton)) {
			finish();
		} else if (v.equals(titleBar.rightButton)) {
			switch (editType) {
				// 215: editing the favorites field
				case 215:
					userInfo.favorite = adapter.getSelectedTitle();
					break;
			}
			// Only favorite is copied into the request, so any other edit type sends the favorite
			// unchanged.
			editParam = new UserProfileEditParam();
			editParam.user_id = userInfo.user_id;
			editParam.favorite = userInfo.favorite;
			RequestSender.startRequest(editParam, RequestType.PROFILE_EDIT, mHandler, "正在加载中...", "user/edituserinfo", RequestFlag.BLOCK,
					RequestFlag.CANCELABLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_edit_multi_choice);
		// Restored state takes precedence; on first launch the intent extras supply the user and
		// edit type.
		if (savedInstanceState == null) {
			savedInstanceState = getIntent().getExtras();
		}
		if (savedInstanceState != null) {
			userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			editType = savedInstanceState.getInt("EDITTYPE");
		} 
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		titleBar.titleText.setText("兴趣爱好");
		titleBar.backButton.setOnClickListener(this);
		titleBar.rightButton.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.lstChoice);
		adapter = new ChoiceListAdapter(this);
		String[] values = null;
		switch (editType) {
			case 215:
				choices = getResources().getStringArray(R.array.interesting);
				// Splitting on commas turns "Music,Travel" into two entries, each of which must
				// equal a choice's text exactly to match.
				values = userInfo.favorite.split(",");
				break;
		}
		adapter.setDatas(choices);
		if (values != null && values.length > 0) {
			// pre-select the choices the user already has
			HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
			// Each index starts false and becomes true on the first equal stored value; choices
			// Music, Sports, Travel with favorite "Travel,Music" give 0 true, 1 false, 2 true, and
			// values not among the choices are ignored.
			for (int i = 0; i < choices.length; i++) {
				isSelected.put(i, false);
				for (int j = 0; j < values.length; j++) {
					if (values[j].equals(choices[i])) {
						isSelected.put(i, true);
						break;
					}
				}
			}
			adapter.setIsSelected(isSelected);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChoiceItemClickListener(this));
	}
	
	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
			case PROFILE_EDIT:
				ProfileEditResponse response = (ProfileEditResponse) msg.result;
				// A null or failed response leaves the screen open.
				if (response != null && response.err_code == 0) {
					// Saving to preferences and to the application object keeps later screens in
					// step with this edit.
					DataUtils.getInstance().putPreferences("userInfo", userInfo);
					BaseApplication.getContext().mUserInfo = userInfo;
					Intent intent = new Intent("com.cyrevan.naren.profile");
					intent.putExtra("profile", "updateUI");
					sendBroadcast(intent);
					finish();
				}
				break;
		}
	}
}
