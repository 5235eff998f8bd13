/*
 * Opens the full-size view of a chat picture when its thumbnail is tapped. ChatMessageAdapter
 * creates one of these per row, and a click passes the message's picture address plus the
 * adapter's standardSuffix to ShowBigPicActivity under "picture".
 */
package com.cyrevan.naren.view.sociality;

import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.model.ChatMessageInfo;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.profile.photo.ShowBigPicActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 查看图片详情
 *
 *
 */
class ChatImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessageInfo message;

    ChatImageClickListener(ChatMessageAdapter adapter, ChatMessageInfo message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // When the picture field fails StringUtils.isNotNull, as on text rows, the tap does
        // nothing.
        if (StringUtils.isNotNull(message.picture)) {
            Bundle bundle = new Bundle();
            bundle.putString("picture", message.picture + adapter.standardSuffix);
            // The adapter must have been built with a BaseActivity as its context, or this cast
            // throws.
            BaseActivity activity = (BaseActivity) adapter.context;
            activity.startActivity(ShowBigPicActivity.class, bundle);
        }
    }
}
