/*
 * Single-method callback that DeleteClickListener calls when the clear-history row is tapped.
 */
package com.cyrevan.naren.view.search;

/**
 * 删除搜索历史。
 */
public interface DeleteHistoryListener {
    void deleteHistoryCallBack();
}
