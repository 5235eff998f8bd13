/*
 * Relays a history row tap to the history view's item callback with the list and the position.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	SearchHistoryItemClickListener(SearchPositionHistoryView pre) {
		historyView = pre;
	}

	public void onItemClick(AdapterView<?> adaptervie, View view, int i, long l) {
		// Expects itemCallback to be set; this listener is attached only when a userId exists.
		historyView.itemCallback.SearchPositionHistoryListItemCallBack(adaptervie, i);
	}

	final SearchPositionHistoryView historyView;
}
