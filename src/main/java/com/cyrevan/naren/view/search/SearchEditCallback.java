/*
 * Sends the edit widget's search action to searchJobs on the position search screen, the same path
 * the search button takes.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.view.search.widget.SearchEditEditorCallback;

/**
 * 查询按钮监听器
 */
class SearchEditCallback implements SearchEditEditorCallback {
	final SearchPositionActivity activity;
	
	SearchEditCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void searchEditEditorCallback() {
		activity.searchJobs();
	}
}
