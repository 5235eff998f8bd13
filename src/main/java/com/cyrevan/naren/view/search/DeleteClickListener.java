/*
 * Click handler for the clear-history row that passes each click to the callback held by the given
 * SearchHistoryAdapter.
 */
package com.cyrevan.naren.view.search;

import android.view.View;

/**
 * 清除搜索历史。
 */
class DeleteClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    DeleteClickListener(SearchHistoryAdapter searchHistoryAdapter) {
        this.adapter = searchHistoryAdapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteHistoryCallback.deleteHistoryCallBack();
    }
}
