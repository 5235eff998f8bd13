package com.cyrevan.naren.ui.chatlistview;

/**
 * Told by ChatListView when the user pulled its top down (onRefresh: load older messages) or
 * asked for more at its bottom (onLoadMore).
 */
public interface ChatListListener {
    public void onRefresh();

    public void onLoadMore();
}
