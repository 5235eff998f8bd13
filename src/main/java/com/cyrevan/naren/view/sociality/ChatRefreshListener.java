/*
 * Handles pull-down on the chat list by loading older history. onRefresh clears ChatActivity's
 * autoRefresh flag and then calls refreshHistory, while load-more does nothing.
 */
package com.cyrevan.naren.view.sociality;

import com.cyrevan.naren.ui.chatlistview.ChatListListener;

/**
 * ListView下拉刷新动作
 *
 */
class ChatRefreshListener implements ChatListListener {
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {

        activity.autoRefresh = false;
        activity.refreshHistory();
    }
}
