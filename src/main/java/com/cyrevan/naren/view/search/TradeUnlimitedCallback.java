/*
 * When unlimited is chosen, sets the trade name and id of jobWill to empty strings and shows 不限 on
 * the trade row.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.ui.dialog.UnlimitedCallback;

class TradeUnlimitedCallback implements UnlimitedCallback {
	final SearchPositionActivity activity;

	TradeUnlimitedCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnlimited() {
		activity.jobWill.job_trade_one = "";
		activity.jobWill.job_trade_id = "";
		activity.selectView.tradeView.setDetail("不限");
	}
}
