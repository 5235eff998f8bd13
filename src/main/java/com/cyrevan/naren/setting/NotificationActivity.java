/*
 * Shows two notification preferences, message and follow, as check views and sends the chosen
 * values to the server. onCreate takes a two-value boolean array under the "notification" key from
 * saved state, or else from the intent extras, and applies it to the views. Pressing the right
 * title button posts the current check states in a blocking, cancelable request. The reply arrives
 * in onMsgSearchComplete and closes the screen on success.
 */
package com.cyrevan.naren.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.param.PostNotificationParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.PostNotificationResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;

public class NotificationActivity extends BaseActivity {

	private TitleBar viewTitleBar;
	private CheckedTextView mCheckMessage;
	private CheckedTextView mCheckFollow;
	/**
	 * Index 0 is the message setting and index 1 the follow setting; initCheckedTextView reads
	 * both entries.
	 */
	private boolean mNotification[];
	private PostNotificationParam mNotificationParam;

	private void initCheckedTextView() {
		mCheckMessage.setChecked(mNotification[0]);
		mCheckFollow.setChecked(mNotification[1]);
	}

	private void initViews() {
		viewTitleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		mCheckMessage = (CheckedTextView) findViewById(R.id.ctvMessage);
		mCheckFollow = (CheckedTextView) findViewById(R.id.ctvFollow);
	}

	private void requestPostNotification() {
		mNotificationParam = new PostNotificationParam();
		mNotificationParam.user_id = BaseApplication.getContext().getUserId_2();
		// Values come from the views at submit time, so toggles made since onCreate are what gets
		// sent.
		mNotificationParam.message = mCheckMessage.isChecked();
		mNotificationParam.follow = mCheckFollow.isChecked();
		RequestSender.startRequest(mNotificationParam,
				0,
				RequestType.POST_NOTIFICATION, mHandler, "正在提交中...",
				"system/setting", RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}

	private void responsePostNotification(ResponseMessage msg) {
		PostNotificationResponse resposne = (PostNotificationResponse) msg.response;
		// Only err_code 0 closes the screen; any other code keeps it open with the user's choices
		// intact.
		if (resposne.err_code == 0) {
			finish();
		}
	}

	private void setListener() {
		viewTitleBar.btnLeft.setOnClickListener(this);
		viewTitleBar.btnRight.setOnClickListener(this);
		mCheckMessage.setOnClickListener(this);
		mCheckFollow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(viewTitleBar.btnLeft)) {
			finish();
		} else if (v.equals(viewTitleBar.btnRight)) {
			requestPostNotification();
		} else if (v.equals(mCheckMessage)) {
			// Each click flips the check state locally; nothing is sent until the right title
			// button is pressed.
			mCheckMessage.toggle();
		} else if (v.equals(mCheckFollow)) {
			mCheckFollow.toggle();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification);
		// Saved state wins over the intent extras, so toggles made before the activity was
		// recreated are kept.
		if (savedInstanceState == null)
			savedInstanceState = getIntent().getExtras();
		if (savedInstanceState != null) {
			mNotification = savedInstanceState.getBooleanArray("notification");
		}
		initViews();
		setListener();
		// Must follow initViews, since it writes into the views found there.
		initCheckedTextView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBooleanArray("notification", new boolean[] {
				mCheckMessage.isChecked(), mCheckFollow.isChecked() });
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case POST_NOTIFICATION:
			responsePostNotification(msg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNetError(ResponseMessage msg, int netCode) {
		// Both branches pass the error to the base handler unchanged.
		switch (msg.requestType) {
		case POST_NOTIFICATION:
			super.onNetError(msg, netCode);
			break;
		default:
			super.onNetError(msg, netCode);
			break;
		}
	}

}
