/*
 * Tapping the work item's salary field opens a picker over the monthly salary ranges, and
 * WorkSalarySelectListener writes the chosen range back.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.ui.dialog.PickerDialogManager;
import com.cyrevan.naren.utils.CommonDataUtils;

class WorkSalaryClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceWorkEditItemView view;
	WorkSalaryClickListener(MyProfileInfoViewExperienceWorkEditItemView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		PickerDialogManager pickerDialogManager = new PickerDialogManager(view.context);
		// The picker is built fresh on each tap with the item view's context.
		pickerDialogManager.showPickerDialog(new WorkSalarySelectListener(this), null, CommonDataUtils.monthlySalaryRange(), "", "", null, "", "", "薪资");
	}
}
