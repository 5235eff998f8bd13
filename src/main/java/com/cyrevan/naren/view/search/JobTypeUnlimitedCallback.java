/*
 * When the picker's unlimited choice is taken, sets the job type names and id of jobWill to empty
 * strings and shows 不限.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.ui.dialog.UnlimitedCallback;

class JobTypeUnlimitedCallback implements UnlimitedCallback {
	final SearchPositionActivity activity;

	JobTypeUnlimitedCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUnlimited() {
		activity.jobWill.job_type_two = "";
		activity.jobWill.job_type_three = "";
		activity.jobWill.job_type_id = "";
		activity.selectView.jobTypeView.setDetail("不限");
	}
}
