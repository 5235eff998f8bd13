/*
 * Writes the salary picked in the picker back into the work edit item's salary field.
 */
package com.cyrevan.naren.view.profile.widget;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class WorkSalarySelectListener implements PickerResultListener {
	final WorkSalaryClickListener owner;
	WorkSalarySelectListener(WorkSalaryClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void myOnSelect(String selectFirstId, String selectContent, int firstLevel, String selectSecondId, String selectSecondContent, int secondLevel) {
		// Only the selected text is shown, and the ids and levels are ignored.
		owner.view.mViewWorkSalary.setProfileInfoAndData("薪资", selectContent, true);
	}
}
