/*
 * Writes a province and city pick into the search screen's jobWill and shows the result on the
 * location row.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.ui.dialog.PickerResultListener;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 点击工作地点（第二级）
 */
class LocationSelectCallback implements PickerResultListener {
	final SearchPositionActivity activity;

	LocationSelectCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void myOnSelect(String firstID, String firstName, int option1, String secondID, String secondName, int option2) {
		activity.jobWill.job_province = firstName;
		activity.jobWill.job_city = secondName;
		activity.jobWill.job_location_id = secondID;
		// Builds job_location as province/city, so picks A and B give "A/B". It is set even when
		// no city was picked.
		activity.jobWill.job_location = activity.jobWill.job_province + "/" + activity.jobWill.job_city;
		// Only the city decides the shown text. With no city the row reads 不限, while jobWill still
		// holds the province.
		if (StringUtils.isNotNull(secondName)) {
			activity.selectView.locationView.setDetail(activity.jobWill.job_location);
		} else {
			activity.selectView.locationView.setDetail("不限");
		}

	}
}
