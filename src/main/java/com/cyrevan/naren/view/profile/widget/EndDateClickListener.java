/*
 * Opens a date picker for the education entry's end date. The picker writes into the fields of the
 * edit item's afterTimeView, with "2010年01月01日" and "终止时间" as its other inputs.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateUtils;

class EndDateClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceEducationEditItemView view;
	EndDateClickListener(MyProfileInfoViewExperienceEducationEditItemView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		// The picker opens only when DateUtils.isFastClick returns false.
		if (!DateUtils.isFastClick()) {
			CommonDataUtils.showDatePicker(view.context, view.afterTimeView.getMyprofileInfoviewCommonViewInfo(), view.afterTimeView.getMyprofileInfoviewCommonViewInfoText(), "2010年01月01日", "终止时间", false);
		}
	}
}
