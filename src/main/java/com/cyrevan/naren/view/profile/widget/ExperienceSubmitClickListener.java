/*
 * Drives the experience view's single action button, whose label acts as its state. Under "添加" it
 * opens an empty editor; under "保存" it validates the open editor and sends the entry as JSON.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.alibaba.fastjson.JSON;

class ExperienceSubmitClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	ExperienceSubmitClickListener(MyProfileInfoViewExperienceView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		// Labels other than these two do nothing. The add path passes a null list and index -1,
		// meaning a new entry.
		if (view.edit.getText().toString().equals("添加")) {
			view.edit.setText("保存");
			view.ll_cancel.setVisibility(View.VISIBLE);
			if (view.experienceType == 1) {
				view.showWorkEdit(null, -1);
			} else if (view.experienceType == 2) {
				view.showEducationEdit(null, -1);
			}
		} else if (view.edit.getText().toString().equals("保存")) {
			if (view.experienceType == 1) {
				view.workList.clear();
				// check() must run before getIsTrue(), which reads its outcome. When validation
				// fails, workList stays empty and nothing is sent.
				view.mEditItemView.check();
				if (view.mEditItemView.getIsTrue()) {
					view.workList.add(view.mEditItemView.getData());
					if (view.experienceCallback != null) {
						view.experienceCallback.onWorkExperience(JSON.toJSONString(view.workList));
					}
				}
			} else if (view.experienceType == 2) {
				view.educationList.clear();
				view.mEducationEditItemView.check();
				if (view.mEducationEditItemView.getIsTrue()) {
					view.educationList.add(view.mEducationEditItemView.getData());
					if (view.experienceCallback != null) {
						view.experienceCallback.onEducationExperience(JSON.toJSONString(view.educationList));
					}
				}
			}
		}
	}
}
