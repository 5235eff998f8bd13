package com.cyrevan.naren.view.search.widget;

import com.cyrevan.naren.model.SearchKeyWords;

/**
 * Deletes one saved search off the main thread, for SearchPositionHistoryView.deleteHistoryItem.
 */
class SearchHistoryItemDeleteThread extends Thread {

	SearchHistoryItemDeleteThread(SearchPositionHistoryView pre, SearchKeyWords history) {
		super();
		historyView = pre;
		this.history = history;
	}

	public void run() {
		historyView.historyDataManager.deleteSearchPostionHistory(history);
	}

	final SearchPositionHistoryView historyView;
	final SearchKeyWords history;
}
