package com.cyrevan.naren.view.search;

import android.view.View;

import com.cyrevan.naren.model.SearchKeyWords;

/**
 * 删除一条搜索历史: the delete icon of one SearchHistoryAdapter row.
 */
class DeleteItemClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final SearchKeyWords history;

    DeleteItemClickListener(SearchHistoryAdapter searchHistoryAdapter, SearchKeyWords history) {
        this.adapter = searchHistoryAdapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteHistoryCallback.deleteHistoryItemCallBack(history);
    }
}
