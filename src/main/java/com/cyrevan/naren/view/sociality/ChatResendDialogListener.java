/*
 * Handles the resend confirmation dialog for ChatActivity. The left button does nothing. The right
 * button resends the last message in the activity's datas list if it failed, working directly on
 * the activity's list, adapter and send button.
 */
package com.cyrevan.naren.view.sociality;

import com.cyrevan.naren.model.ChatMessageInfo;
import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

/**
 * 重新发送信息的对话框
 *
 *
 */
class ChatResendDialogListener implements ConfirmDialogListener {
    final ChatActivity activity;

    ChatResendDialogListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack() {

    }

    @Override
    public void rightButtonCallBack() {
        // 最后一条发送失败(3)的消息改为发送中(1)并重新发送
        if (activity.datas.size() > 0 && activity.datas.get(activity.datas.size() - 1).sendStatus == 3) {
            // The status changes to 1 and the list is redrawn before sending, so the row shows its
            // spinner at once. The send button is then disabled.
            activity.datas.get(activity.datas.size() - 1).sendStatus = 1;
            activity.chatAdapter.setDatas(activity.datas);
            activity.chatAdapter.notifyDataSetChanged();
            activity.sendTextMessage(activity.datas.get(activity.datas.size() - 1).text);
            activity.btnSend.setEnabled(false);
        }
    }
}
