/*
 * Opens a date picker for the work entry's start date, writing into mViewWorkTimeStart's fields.
 * Unlike the education pickers, no fast-click check runs first.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.utils.CommonDataUtils;

class WorkStartDateClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceWorkEditItemView view;
	WorkStartDateClickListener(MyProfileInfoViewExperienceWorkEditItemView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		CommonDataUtils.showDatePicker(view.context, view.mViewWorkTimeStart.getMyprofileInfoviewCommonViewInfo(), view.mViewWorkTimeStart.getMyprofileInfoviewCommonViewInfoText(), "2010年01月01日", "起始时间", false);
	}
}
