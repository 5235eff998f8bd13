/*
 * Handles a tap on a row of ProfileEditSingleChoiceActivity's list. The activity's current
 * editType decides which field of personalInfo, userInfo or educationInfo receives the chosen row.
 * Afterwards the adapter is told which row is selected and redrawn.
 */
package com.cyrevan.naren.view.profile;

import android.view.View;
import android.widget.AdapterView;

class ProfileEditSingleChoiceItemListener implements AdapterView.OnItemClickListener {

	final ProfileEditSingleChoiceActivity activity;

	ProfileEditSingleChoiceItemListener(ProfileEditSingleChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		switch (activity.editType) {
		
		// Child, drink and smoke fields store the row's display text, not a code.
		case PROFILE_EDIT_CHILD_INFO:
			activity.personalInfo.child_info = activity.choiceItems[i];
			break;
		
		case PROFILE_EDIT_IS_DRINK:
			activity.personalInfo.isdrink = activity.choiceItems[i];
			break;
		
		case PROFILE_EDIT_IS_SMOKE:
			activity.personalInfo.issmoke = activity.choiceItems[i];
			break;
		
		case PROFILE_EDIT_MOTHERTONGUE:
			// Language, work property and employment status store a 1-based code. Tapping the
			// first row (i = 0) stores "1".
			activity.personalInfo.mothertongue = String.valueOf(i+1);
			break;
		
		case PROFILE_EDIT_OTHERLANGUAGE:
			activity.personalInfo.otherlanguage = String.valueOf(i+1);
			break;
		
		case PROFILE_EDIT_WORK_PROPERTY:
			// The value is kept on the activity as well as copied into userInfo, so both hold the
			// same code.
			activity.workProperty = String.valueOf(i+1);
			activity.userInfo.workproperty = activity.workProperty;
			break;
		
		case PROFILE_EDIT_WORKINGLIFE:
			// Working life stays 0-based. Tapping the fourth row (i = 3) stores "3".
			activity.workingLifeNum = String.valueOf(i);
			activity.userInfo.workinglifenum = activity.workingLifeNum;
			break;
		
		case PROFILE_EDIT_EMPLOY_STATUS:
			activity.employStatus = String.valueOf(i+1);
			activity.userInfo.employ_status = activity.employStatus;
			break;
		
		case PROFILE_EDIT_EDUCATION_BACKGROUND:
			// The activity converts the 0-based row index, passed as text, into the degree id.
			activity.educationInfo.degreeid=activity.degreeToCode(String.valueOf(i));
			break;
			
		default:
			break;
		}
		// Runs for every editType, including the default, so the list's title and checked row
		// always follow the tap.
		activity.choiceAdapter.setTitle(activity.choiceItems[i]);
		activity.choiceAdapter.setSelected(i);
		activity.choiceAdapter.notifyDataSetChanged();
	}
}
