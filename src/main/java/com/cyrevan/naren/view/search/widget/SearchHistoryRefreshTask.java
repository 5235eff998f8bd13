/*
 * Runnable the content observer posts after a change; it reloads history for the history view's
 * stored userId.
 */
package com.cyrevan.naren.view.search.widget;

class SearchHistoryRefreshTask implements Runnable {

	SearchHistoryRefreshTask(SearchHistoryContentObserver searchhistorycontentobserver) {
		observer = searchhistorycontentobserver;
	}

	public void run() {
		observer.historyView.loadHistory(observer.historyView.userId);
	}

	final SearchHistoryContentObserver observer;
}
