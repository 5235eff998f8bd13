/*
 * Asks the user to confirm deleting one education entry when its delete control is tapped. A
 * confirmation dialog opens on the experience view's context, with a
 * DeleteEducationConfirmListener that keeps this listener, and with it the view and the entry.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.model.EducationExperienceInfo;
import com.cyrevan.naren.ui.dialog.AlertDialogs;

class DeleteEducationClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	final EducationExperienceInfo info;
	DeleteEducationClickListener(MyProfileInfoViewExperienceView view, EducationExperienceInfo info) {
		this.view = view;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		AlertDialogs.showAlertDialog(
				view.context, 
				new DeleteEducationConfirmListener(this), 
				"",
				"确定要删除这条教育经历吗？", "取消", "删除", 8);
	}
}
