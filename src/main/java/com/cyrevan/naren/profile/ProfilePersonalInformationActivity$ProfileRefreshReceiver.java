/*
 * Copies personal-information fields from a broadcast's serialized UserInfoPersonalinfo extra into
 * the owning activity's userInfo, then redraws the activity's views. Only values that
 * StringUtil.isNotNull accepts overwrite the record, so fields left empty in the broadcast keep
 * their current values.
 */
package com.cyrevan.naren.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrevan.naren.data.UserInfoPersonalinfo;
import com.cyrevan.naren.utils.StringUtil;

class ProfileRefreshReceiver extends BroadcastReceiver {

	final ProfilePersonalInformationActivity activity;

	public ProfileRefreshReceiver(ProfilePersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		UserInfoPersonalinfo info = (UserInfoPersonalinfo) intent
				.getSerializableExtra(UserInfoPersonalinfo.TAG);

		// Switches refreshProfileViews to read height and weight back from the input views, so
		// numbers already typed are not replaced by the stored record on redraw.
		activity.useStoredInfo = false;
		if (StringUtil.isNotNull(info.child_info)) {
			activity.userInfo.child_info = info.child_info;
		}
		if (StringUtil.isNotNull(info.issmoke)) {
			activity.userInfo.issmoke = info.issmoke;
		}
		if (StringUtil.isNotNull(info.isdrink)) {
			activity.userInfo.isdrink = info.isdrink;
		}
		if (StringUtil.isNotNull(info.mothertongue)) {
			activity.userInfo.mothertongue = info.mothertongue;
		}
		if (StringUtil.isNotNull(info.otherlanguage)) {
			activity.userInfo.otherlanguage = info.otherlanguage;
		}

		// Runs after every merge so the rows show the new choices.
		activity.refreshProfileViews();
	}

}
