/*
 * When unlimited is chosen, sets the location, province and location id of jobWill to empty
 * strings and shows 不限 on the location row.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.ui.dialog.UnlimitedCallback;

class LocationUnlimitedCallback implements UnlimitedCallback {
	final SearchPositionActivity activity;

	LocationUnlimitedCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnlimited() {
		activity.jobWill.job_location = "";
		activity.jobWill.job_province = "";
		activity.jobWill.job_location_id  = "";
		activity.selectView.locationView.setDetail("不限");
	}
}
