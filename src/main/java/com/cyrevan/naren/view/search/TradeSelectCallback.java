/*
 * Writes the chosen first-level trade name and id into jobWill and shows the name, or 不限 when it
 * is empty.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.ui.dialog.PickerResultListener;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 点击行业区域
 */
class TradeSelectCallback implements PickerResultListener {
	final SearchPositionActivity activity;

	TradeSelectCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void myOnSelect(String firstID, String firstName, int option1, String secondID, String secondName, int option2) {
		// Only the first level is used; the second-level arguments are ignored.
		activity.jobWill.job_trade_one = firstName;
		activity.jobWill.job_trade_id = firstID;
		if (StringUtils.isNotNull(firstName)) {
			activity.selectView.tradeView.setDetail(activity.jobWill.job_trade_one);
		} else {
			activity.selectView.tradeView.setDetail("不限");
		}
	}
}
