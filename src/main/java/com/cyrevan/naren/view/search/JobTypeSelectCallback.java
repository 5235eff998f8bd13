/*
 * Writes a two-level job type pick into the search screen's shared jobWill, then shows the
 * second-level name, or 不限 when that name is empty.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.ui.dialog.PickerResultListener;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 点击职业（第三级）
 */
class JobTypeSelectCallback implements PickerResultListener {
	final SearchPositionActivity activity;
	
	JobTypeSelectCallback(SearchPositionActivity activity){
		this.activity = activity;
	}

	@Override
	public void myOnSelect(String firstID, String firstName, int option1, String secondID, String secondName, int option2) {
		// The picker's first level fills job_type_two and its second level fills job_type_three;
		// only the second level's id is kept.
		activity.jobWill.job_type_two = firstName;
		activity.jobWill.job_type_three = secondName;
		activity.jobWill.job_type_id = secondID;
		if (StringUtils.isNotNull(secondName)) {
			activity.selectView.jobTypeView.setDetail(activity.jobWill.job_type_three);
		} else {
			activity.selectView.jobTypeView.setDetail("不限");
		}

	}

}
