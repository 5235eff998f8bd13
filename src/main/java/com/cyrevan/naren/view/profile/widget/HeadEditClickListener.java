/*
 * Opens the large head picture when the head's edit control is tapped.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

class HeadEditClickListener implements View.OnClickListener {
	final MyProfileInfoViewHeadView view;
	HeadEditClickListener(MyProfileInfoViewHeadView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		view.openBigHeadPicture();
	}
}
