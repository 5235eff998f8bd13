/*
 * Handles a tap on a saved search record. The stored SearchKeyWords is reused as it is, and the
 * result screen opens with it, so a past search replays without touching the current picker state.
 */
package com.cyrevan.naren.view.search;

import android.os.Bundle;
import android.widget.AdapterView;

import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.view.search.widget.SearchHistoryItemCallback;

/**
 * 点击搜索记录
 */
class HistoryItemCallback implements SearchHistoryItemCallback {
	final SearchPositionActivity activity;

	HistoryItemCallback(SearchPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void SearchPositionHistoryListItemCallBack(AdapterView<?> parent, int position) {
		SearchKeyWords searckKeyWords = (SearchKeyWords) parent.getItemAtPosition(position);

		// The title order here is trade, type, location, then typed text; searchJobs puts the
		// typed text first.
		String search = searckKeyWords.getTradeKeyWords() + " " + searckKeyWords.getTypeKeyWords() + " "
				+ searckKeyWords.getLocationKeyWords() + " " + searckKeyWords.getEditTextKeyWords();
		activity.searchEditView.setInputPanelShow(false);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SearchKeyWords", searckKeyWords);
		bundle.putString("keyWords", search);
		activity.startActivity(SearchResultActivity.class, bundle);
	}
}
