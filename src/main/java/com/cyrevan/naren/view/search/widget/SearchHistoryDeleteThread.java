/*
 * Worker thread that passes its string to the DAO's history delete off the UI thread and posts no
 * result back.
 */
package com.cyrevan.naren.view.search.widget;

class SearchHistoryDeleteThread extends Thread {

	SearchHistoryDeleteThread(SearchPositionHistoryView pre,
            String s) {
		super();
		historyView = pre;
		keyword = s;
	}

	public void run() {
		historyView.historyDataManager.deleteSearchPostionHistoryList(keyword);
	}

	final SearchPositionHistoryView historyView;
	final String keyword;
}
