/*
 * Reloads the owning PhotoTabFragment's photo list on every received broadcast; the fragment
 * registers it for the "com.naren.photo.shelf" action.
 */
package com.cyrevan.naren.view.profile.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义广播接收者
 */
class ShelfBroadcastReceiver extends BroadcastReceiver {

	final PhotoTabFragment page;

	ShelfBroadcastReceiver(PhotoTabFragment page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		page.loadPhotos();
	}
}
