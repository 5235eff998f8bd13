/*
 * Forwards a tap on the name, age and sex area to headViewRequestCallback, which is optional.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

class HeadNameAgeClickListener implements View.OnClickListener {
	final MyProfileInfoViewHeadView view;
	HeadNameAgeClickListener(MyProfileInfoViewHeadView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (view.headViewRequestCallBack != null) {
			view.headViewRequestCallBack.onNameAgeSex();
		}
	}
}
