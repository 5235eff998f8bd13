/*
 * Handles a tap on a message-list row. It maps the row position past any list headers to an entry
 * in the fragment's message response and stores that entry as selectedMessage. If the network is
 * available, it requests the chat with that user and clears the entry's unread count. Clearing a
 * nonzero count refreshes the adapter and broadcasts the message-number action, so receivers of
 * that action can update.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.utils.ToastUtils;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageAllFragment fragment;

    MessageItemClickListener(MessageAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at or beyond users plus headers, such as footer rows, are ignored, as are all taps
        // before a response exists.
        if(fragment.messageListResponse != null && position < fragment.messageListResponse.users.size()+((ListView) parent).getHeaderViewsCount()){
            if(((ListView) parent).getHeaderViewsCount()>0){
                // Headers take the first positions, so with one header a tap at position 3 becomes
                // users index 2.
                position = position-((ListView) parent).getHeaderViewsCount();
            }
            fragment.selectedMessage = fragment.messageListResponse.users.get(position);
            if(fragment.selectedMessage != null){
                // When offline, only a toast is shown: no chat is requested and the unread count
                // stays, though the tapped entry is already stored as selectedMessage.
                if(!SystemHelper.detectAvailable(fragment.activity)){
                    ToastUtils.showCustom(fragment.activity, "未连接网络");
                }
                else {
                    // 查询和该用户的聊天信息
                    fragment.requestChatMessages(fragment.selectedMessage.user_id);
                    // 没有读计数器归零
                    if(fragment.selectedMessage.msg_count>0){
                        fragment.selectedMessage.msg_count = 0;

                        if(fragment.messageAdapter!= null){
                            fragment.messageAdapter.notifyDataSetChanged();
                        }
                        Intent intent = new Intent("com.cyrevan.naren.messagenumber");
                        fragment.activity.sendBroadcast(intent);
                    }
                }
            }
        }
    }
}
