/*
 * Runs after the user confirms a work-experience deletion. The entry is serialized as a
 * one-element JSON array through the view's shared workList.
 */
package com.cyrevan.naren.view.profile.widget;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class DeleteWorkConfirmListener implements ConfirmDialogListener {
	final DeleteWorkClickListener owner;
	DeleteWorkConfirmListener(DeleteWorkClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void leftButtonCallBack() {
	}
	@Override
	public void rightButtonCallBack() {
		owner.view.workList.clear();
		owner.view.workList.add(owner.info);
		String edu = JSON.toJSONString(owner.view.workList);
		// Besides the JSON, the callback gets the entry's experience_id as a separate argument.
		owner.view.experienceCallback.onDeleteWork(edu, owner.info.experience_id);
	}
}
