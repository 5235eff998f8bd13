/*
 * Receives the education-level picker result and shows the chosen label in the owning edit item.
 */
package com.cyrevan.naren.view.profile.widget;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class EducationLevelSelectListener implements PickerResultListener {
	final EducationLevelClickListener owner;
	EducationLevelSelectListener(EducationLevelClickListener owner) {
		this.owner = owner;
	}	
	@Override
	public void myOnSelect(String selectFirstId, String selectContent, int firstLevel, String selectSecondId, String selectSecondContent, int secondLevel) {
		// Only selectContent is used. The picked id and all second-level arguments are ignored, so
		// the label alone is stored.
		owner.view.backgroundView.setProfileInfoAndData("学历", selectContent, true);
	}
}
