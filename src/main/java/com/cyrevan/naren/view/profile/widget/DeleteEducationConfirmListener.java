/*
 * Runs after the user confirms an education deletion. The entry is marked with operation "remove"
 * and serialized as a one-element JSON array, and the view's ExperienceCallback receives that
 * JSON.
 */
package com.cyrevan.naren.view.profile.widget;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class DeleteEducationConfirmListener implements ConfirmDialogListener {
	final DeleteEducationClickListener owner;
	DeleteEducationConfirmListener(DeleteEducationClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void leftButtonCallBack() {
	}
	@Override
	public void rightButtonCallBack() {
		owner.info.operation = "remove";
		// educationList is shared scratch space on the view, so whatever it held before is
		// discarded and only this entry is serialized.
		owner.view.educationList.clear();
		owner.view.educationList.add(owner.info);
		String edu =JSON.toJSONString(owner.view.educationList);
		owner.view.experienceCallback.onDeleteEducation(edu);
	}
}
