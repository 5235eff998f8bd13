/*
 * Delete action handed to the history adapter; it starts a background delete for the history
 * view's stored userId.
 */
package com.cyrevan.naren.view.search.widget;

import com.cyrevan.naren.view.search.DeleteHistoryListener;

class SearchHistoryDeleteListener implements DeleteHistoryListener {

	final SearchPositionHistoryView historyView;

	SearchHistoryDeleteListener(SearchPositionHistoryView pre) {
		historyView = pre;
	}

	public void deleteHistoryCallBack() {
		historyView.deleteHistory(historyView.userId);
	}
}
