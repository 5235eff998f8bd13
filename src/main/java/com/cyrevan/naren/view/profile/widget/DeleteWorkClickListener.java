/*
 * Asks the user to confirm deleting one work entry when its delete control is tapped. A
 * confirmation dialog opens with a DeleteWorkConfirmListener that reaches the view and the entry
 * through this listener.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.model.WorkExperienceInfo;
import com.cyrevan.naren.ui.dialog.AlertDialogs;

class DeleteWorkClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	final WorkExperienceInfo info;
	DeleteWorkClickListener(MyProfileInfoViewExperienceView view, WorkExperienceInfo info) {
		this.view = view;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		AlertDialogs.showAlertDialog(
				view.context, 
				new DeleteWorkConfirmListener(this), 
				"",
				"确定要删除这条工作经历吗？", "取消", "删除", 8);
	}
}
