package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.alibaba.fastjson.JSON;

/**
 * One button with two jobs, chosen by its text. "添加" opens an empty editor, and "保存" validates the
 * entry and submits it.
 */
class ExperienceSubmitClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	ExperienceSubmitClickListener(MyProfileInfoViewExperienceView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (view.editTextView.getText().toString().equals("添加")) {
			view.editTextView.setText("保存");
			view.cancelLayout.setVisibility(View.VISIBLE);
			// Type 1 is work and type 2 is education. Any other type opens no editor, though the
			// label still changes.
			if (view.experienceType == 1) {
				view.showWorkEdit(null, -1);
			} else if (view.experienceType == 2) {
				view.showEducationEdit(null, -1);
			}
		} else if (view.editTextView.getText().toString().equals("保存")) {
			if (view.experienceType == 1) {
				// The list is cleared first, so only the edited entry is sent, as a one-item JSON
				// array. If the check fails, nothing is sent and the label stays "保存".
				view.workExperiences.clear();
				view.workEditItemView.check();
				if (view.workEditItemView.getIsTrue()) {
					view.workExperiences.add(view.workEditItemView.getData());
					if (view.callback != null) {
						view.callback.onWorkExperience(JSON.toJSONString(view.workExperiences));
					}
				}
			} else if (view.experienceType == 2) {
				view.educationExperiences.clear();
				view.educationEditItemView.check();
				if (view.educationEditItemView.getIsTrue()) {
					view.educationExperiences.add(view.educationEditItemView.getData());
					if (view.callback != null) {
						view.callback.onEducationExperience(JSON.toJSONString(view.educationExperiences));
					}
				}
			}
		}
	}
}
