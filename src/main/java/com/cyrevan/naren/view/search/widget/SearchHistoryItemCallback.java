/*
 * Callback that receives the list and the position of a tapped history row.
 */
package com.cyrevan.naren.view.search.widget;

import android.widget.AdapterView;

public interface SearchHistoryItemCallback {
	void SearchPositionHistoryListItemCallBack(AdapterView<?> arg0,
			int arg2);
}
