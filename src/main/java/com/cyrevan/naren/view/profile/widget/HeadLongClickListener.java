/*
 * A long press opens the large head picture.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

class HeadLongClickListener implements View.OnLongClickListener {
	final MyProfileInfoViewHeadView view;
	HeadLongClickListener(MyProfileInfoViewHeadView view) {
		this.view = view;
	}
	@Override
	public boolean onLongClick(View v) {
		view.openBigHeadPicture();
		// Returning false reports the long press as not consumed to Android.
		return false;
	}
}
