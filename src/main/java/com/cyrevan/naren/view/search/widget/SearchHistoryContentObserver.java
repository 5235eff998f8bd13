/*
 * Watches the DAO's change URI and, on each change, schedules a history reload 100 ms later
 * through SearchHistoryRefreshTask on the thread that runs onChange.
 */
package com.cyrevan.naren.view.search.widget;

import android.database.ContentObserver;
import android.os.Handler;

class SearchHistoryContentObserver extends ContentObserver {

	public SearchHistoryContentObserver(SearchPositionHistoryView pre, Handler handler) {
		super(handler);
		historyView = pre;
	}

	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		(new Handler()).postDelayed(new SearchHistoryRefreshTask(this), 100L);
	}

	final SearchPositionHistoryView historyView;
}
