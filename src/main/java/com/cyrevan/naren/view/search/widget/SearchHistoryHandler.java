/*
 * Receives query results on the looper it was created on and applies them to the history view.
 * Message 0 carries a non-empty list in obj, and message 1 means no history.
 */
package com.cyrevan.naren.view.search.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyrevan.naren.model.SearchKeyWords;

import java.util.List;

class SearchHistoryHandler extends Handler {

	final SearchPositionHistoryView historyView;

	SearchHistoryHandler(SearchPositionHistoryView pre) {
		historyView = pre;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0:
			// Show the panel, store the list and hand it to the adapter; notifyDataSetChanged
			// redraws the rows.
			historyView.contentView.setVisibility(View.VISIBLE);
			historyView.historyList = (List<SearchKeyWords>) message.obj;
			historyView.adapter.setDatas(historyView.historyList);
			historyView.adapter.notifyDataSetChanged();
			break;

		case 1:
			// No history, so the whole panel is hidden.
			historyView.contentView.setVisibility(View.GONE);
			break;
		}
	}
}
