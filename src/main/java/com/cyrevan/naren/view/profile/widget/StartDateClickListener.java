/*
 * Opens a date picker for the education entry's start date. It writes into beginTimeView's fields
 * and is passed "2010年01月01日" and "起始时间".
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateUtils;

class StartDateClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceEducationEditItemView view;
	StartDateClickListener(MyProfileInfoViewExperienceEducationEditItemView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		// The picker opens only when DateUtils.isFastClick returns false.
		if (!DateUtils.isFastClick()) {
			CommonDataUtils.showDatePicker(view.context, view.beginTimeView.getMyprofileInfoviewCommonViewInfo(), view.beginTimeView.getMyprofileInfoviewCommonViewInfoText(), "2010年01月01日", "起始时间", false);
		}
	}
}
