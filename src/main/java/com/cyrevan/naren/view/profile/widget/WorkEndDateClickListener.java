/*
 * Opens a date picker for the work entry's end date, writing into mViewWorkTimeEnd's fields. It
 * passes "至今" and true where the start-date pickers pass a date and false.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.utils.CommonDataUtils;

class WorkEndDateClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceWorkEditItemView view;
	WorkEndDateClickListener(MyProfileInfoViewExperienceWorkEditItemView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		CommonDataUtils.showDatePicker(view.context, view.mViewWorkTimeEnd.getMyprofileInfoviewCommonViewInfo(), view.mViewWorkTimeEnd.getMyprofileInfoviewCommonViewInfoText(), "至今", "终止时间", true);
	}
}
