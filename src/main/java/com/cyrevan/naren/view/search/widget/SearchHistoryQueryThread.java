/*
 * Loads history for a given string off the UI thread and reports the outcome to the view's
 * handler.
 */
package com.cyrevan.naren.view.search.widget;

import android.os.Message;

import com.cyrevan.naren.model.SearchKeyWords;

import java.util.List;

class SearchHistoryQueryThread extends Thread {

	SearchHistoryQueryThread(SearchPositionHistoryView pre,
			String s) {
		super();
		historyView = pre;
		keyword = s;
	}

	public void run() {
		List<SearchKeyWords> list = historyView.historyDataManager
				.selectSearchPostionHistoryList(keyword);
		Message msg = new Message();
		// A null or empty list is sent as what=1, which hides the panel; otherwise what=0 carries
		// the list in obj.
		if (list != null && list.size() > 0) {
			msg.what = 0;
			msg.obj = list;
		} else {
			msg.what = 1;
		}
		historyView.handler.sendMessage(msg);
	}

	final SearchPositionHistoryView historyView;
	final String keyword;
}
