/*
 * Listens for the profilePersonalLocal broadcast that carries a chosen location item, writes it
 * into the owning activity's userInfo and redraws that activity. It turns useLiveAddress off
 * first, so the redraw keeps what the user typed in the detail address field.
 */
package com.cyrevan.naren.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrevan.naren.data.CommonItemData;

public class ProfilePersonalLocalActivity$ProfileRefreshReceiver extends BroadcastReceiver {

	final ProfilePersonalLocalActivity activity;
	
	public ProfilePersonalLocalActivity$ProfileRefreshReceiver(
			ProfilePersonalLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null
				|| !"com.cyrevan.naren.profilePersonalLocal".equals(intent.getAction())) {
			return;
		}
		Object itemExtra;
		// Reading the extra can throw; such a broadcast is dropped like one with no data.
		try {
			itemExtra = intent.getSerializableExtra("mItemData");
		} catch (RuntimeException e) {
			return;
		}
		if (!(itemExtra instanceof CommonItemData)
				|| activity.userInfo == null) {
			return;
		}
		CommonItemData mItemData = (CommonItemData) itemExtra;
		activity.useLiveAddress = false;
		activity.userInfo.homelocation_num = mItemData.id;
		// For example, nameFather "X" and name "Y" give homelocation "X-Y".
		activity.userInfo.homelocation = mItemData.nameFather + "-"
				+ mItemData.name;
		activity.refreshProfileInfo();
	}
}
