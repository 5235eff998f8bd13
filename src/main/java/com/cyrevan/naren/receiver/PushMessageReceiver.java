/*
 * Handles broadcasts from a push service by branching on the intent action. Plain messages and
 * notification clicks are only logged. A receive result whose error code is 0 has its content
 * parsed from JSON into PushAcceptContent, and the user, channel and app ids are copied into the
 * application object. The user and channel ids are also saved to preferences so they outlive the
 * process.
 */
package com.cyrevan.naren.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.data.PushAcceptContent;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.MyLog;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.d(TAG, ">>> Receive intent: \r\n" + intent);
		// The flag is set before the action is checked, so every broadcast delivered here marks
		// push as started, whatever its action.
		BaseApplication.isPushStart = true; // set the flag of whether push be
		// started

		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString(
					"message_string");
			MyLog.i(TAG, "onMessage: " + message);
		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			String method = intent
					.getStringExtra("method");
			// 返回码
			final int errorCode = intent
					.getIntExtra("error_msg", 0);
			// 返回内容
			byte[] contentData = intent
					.getByteArrayExtra("content");
			// Parsing happens only for a zero code, which is also the default when the extra is
			// absent; any other code leaves the stored ids unchanged.
			if (errorCode == 0) {
				String content = new String(contentData);
				// 解析返回内容
				PushAcceptContent accContent = JSON.parseObject(content,
						PushAcceptContent.class);
				// A null parse result, or one without response_params, is ignored, so ids from an
				// earlier registration are kept.
				if (accContent == null || accContent.response_params == null) {
					// content invalid
				} else {
					BaseApplication.getContext().mUserId = accContent.response_params.user_id;
					BaseApplication.getContext().mChannelId = accContent.response_params.channel_id;
					BaseApplication.getContext().mAppId = accContent.response_params.appid;
					DataUtils.getInstance().putPreferences("pushUserId", BaseApplication.getContext().mUserId);
					DataUtils.getInstance().putPreferences("pushChannelId", BaseApplication.getContext().mChannelId);
				}
            }
		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
            MyLog.d(TAG, "intent=" + intent.toUri(0));
        }
	}
}
