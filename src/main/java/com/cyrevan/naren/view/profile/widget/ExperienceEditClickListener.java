package com.cyrevan.naren.view.profile.widget;

import android.view.View;

class ExperienceEditClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	ExperienceEditClickListener(MyProfileInfoViewExperienceView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		// Opens the editor at index 0. Unlike the add path, ll_cancel is not made visible here.
		view.edit.setText("保存");
		if (view.experienceType == 1) {
			view.showWorkEdit(view.user.experiences, 0);
		} else if (view.experienceType == 2) {
			view.showEducationEdit(view.user.educations, 0);
		}
	}
}
