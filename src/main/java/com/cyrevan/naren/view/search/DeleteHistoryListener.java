package com.cyrevan.naren.view.search;

import com.cyrevan.naren.model.SearchKeyWords;

/**
 * 删除搜索历史。
 */
public interface DeleteHistoryListener {
    /**
     * Called when the clear-history control under the last row is tapped.
     */
    void deleteHistoryCallBack();

    /**
     * Called when the delete icon of one row is tapped, with that row's saved search.
     */
    void deleteHistoryItemCallBack(SearchKeyWords history);
}
