/*
 * Leaves add or edit mode in the experience view. For types 1 and 2, the action button is reset to
 * "添加"; for any type, setExperienceData then redraws the view.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

class ExperienceCancelClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	ExperienceCancelClickListener(MyProfileInfoViewExperienceView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (view.experienceType == 1) {
			view.edit.setText("添加");
		} else if (view.experienceType == 2) {
			view.edit.setText("添加");
		}
		view.setExperienceData();
	}
}
