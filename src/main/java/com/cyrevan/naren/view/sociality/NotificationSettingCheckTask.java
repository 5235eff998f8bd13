/*
 * Runnable for ChatActivity. It reads the "notification_message" preference, which is true when
 * unset, and logs it. It has the activity call searchMessages only when the preference is false.
 */
package com.cyrevan.naren.view.sociality;

import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.LogUtils;

/**
 *
 * 消息提醒设置监听
 */
class NotificationSettingCheckTask implements Runnable {
    final ChatActivity activity;

    NotificationSettingCheckTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isNotifiMessage = AppPreferences.getInstance().getPreferences(
                "notification_message", true);
        LogUtils.i("ChatActivity", "isNotifiMessage" + isNotifiMessage);
        if (!isNotifiMessage)
            activity.searchMessages();

    }
}
