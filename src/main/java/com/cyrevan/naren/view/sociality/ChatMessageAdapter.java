/*
 * Binds a chat conversation to a list, one row per message. Received messages use a left-hand
 * layout and the user's own messages a right-hand one. Each row shows a time header, text or a
 * thumbnail, and an avatar; own rows also show a send-status indicator. The owning screen must
 * call setDatas before the list asks for its count, and may call setChatPerson and setPicSuffix.
 * The click listeners made in getView hold this adapter and read its context, chatPerson and
 * standardSuffix fields, so those fields stay package-visible.
 */
package com.cyrevan.naren.view.sociality;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.ChatMessageInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.CircularImage;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.TimeUnitConst;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
    private static final String TAG = ChatMessageAdapter.class.getSimpleName();
    /**
     * Half the screen width in pixels, computed once in the constructor from the display metrics.
     */
    private int halfScreenWidth;
    /**
     * The listeners cast this to BaseActivity, and ChatRetryClickListener casts it to
     * ChatActivity, so it must be such an activity.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference. Changes the owner makes to the same list show up after
     * notifyDataSetChanged.
     */
    private List<ChatMessageInfo> messages;
    /**
     * The other party. It may be null, in which case left-hand rows show the default avatar and
     * avatar taps are ignored.
     */
    UserInfo chatPerson;
    /**
     * Appended to message.picture for the full-size picture. smallSuffix is appended instead for
     * the thumbnail drawn in the row.
     */
    String standardSuffix = "_standard";
    private String smallSuffix = "_small";

    public ChatMessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        halfScreenWidth = this.context.getResources().getDisplayMetrics().widthPixels/2;
    }

    public void setDatas(List<ChatMessageInfo> messages) {
        this.messages = messages;
    }

    public void setChatPerson(UserInfo chatPerson) {
        this.chatPerson = chatPerson;
    }

    public void setPicSuffix(String smallSuffix, String standardSuffix) {
        this.standardSuffix = standardSuffix;
        this.smallSuffix = smallSuffix;
    }

    @Override
    public int getCount() {
        // messages starts null, so this throws if setDatas has not been called.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle a row only into one built with the same layout side.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for "send" and 1 for any other value.
        return messages.get(position).send_or_receive.equals("send"
        ) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessageInfo item = messages.get(position);
        ProfileViewHolder holder = null;
        // isLeft is true only for "receive". Both "send" and any other value use the right-hand
        // layout.
        boolean isLeft;
        if (item.send_or_receive.equals("send")) {
            isLeft = false;
        } else if (item.send_or_receive.equals("receive")) {
            isLeft = true;
        } else {
            isLeft = false;
        }
        // A new row is inflated when there is nothing to recycle, and also for every "question"
        // message, so those rows never reuse an old holder.
        if (convertView == null || item.msgtype.equals("question")) {
            if (isLeft) {
                convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            }
            holder = new ProfileViewHolder();
            // Holder names do not match roles: titleText is the time header, countText the message
            // text, and onlineIcon the picture.
            holder.titleText = (TextView) convertView.findViewById(R.id.tvSendTime);//聊天信息集合最顶部发送时间，其他item发送时间也用
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tvUserName);
            // The name view is always hidden, even though own rows still set its text below.
            holder.subtitleText.setVisibility(View.GONE);
            holder.countText = (TextView) convertView.findViewById(R.id.tvContent);
            holder.onlineIcon = (ImageView) convertView.findViewById(R.id.imgContent);
            holder.avatarImage = (CircularImage) convertView.findViewById(R.id.imgUserHead);
            // Records which side the row was built for.
            holder.enabled = isLeft;
            //以下为发送者所特有的
            if (!isLeft) {
                // Only right-hand rows look up the status views. On left-hand rows loadingWheel
                // stays null, which bindSendStatus checks.
                holder.container = convertView.findViewById(R.id.llLeft);
                holder.loadingWheel = (ProgressWheel) convertView.findViewById(R.id.progressSend);
                holder.footerText = (TextView) convertView.findViewById(R.id.txtSendError);
            }
            convertView.setTag(holder);
        } else {
            holder = (ProfileViewHolder) convertView.getTag();
        }

        // The header is shown for the first message, and whenever more than 5 minutes, measured by
        // DateUtils.getMistiming in TimeUnitConst.MIN, separate a message from the one before. For
        // example, 10:00 then 10:04 hides it, and 10:00 then 10:06 shows it. Both branches set
        // visibility because a recycled row keeps its old state.
        if (position > 0) {
            if (DateUtils.getMistiming(messages.get(position - 1).time,
                    messages.get(position).time, TimeUnitConst.MIN) > 5) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(DateUtils.getChatTimeText(messages.get(position).time, "yyyy年MM月dd日 HH:mm"));
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(DateUtils.getChatTimeText(messages.get(position).time, "yyyy年MM月dd日 HH:mm"));
        }

        bindContent(item, holder);
        if (!isLeft) {
            // Own rows take the avatar from the signed-in user in CommonDataUtils. With no user or
            // no thumbnail, the default avatar is used.
            UserInfo userInfo = CommonDataUtils.getUser();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.headthumpic)) {
                BaseApplication.getContext().displayBitmapCache.display(holder.avatarImage, userInfo.headthumpic, false);
            } else {
                holder.avatarImage.setImageResource(R.mipmap.avatar_default);
            }
            if (userInfo != null) {
                holder.subtitleText.setText(userInfo.name);
            }
            // A new listener is set on each bind, replacing the one left from the row's previous
            // position.
            holder.avatarImage.setOnClickListener(new MyProfileClickListener(this));
        } else {
            if (chatPerson != null && !TextUtils.isEmpty(chatPerson.headthumpic)) {
                BaseApplication.getContext().displayBitmapCache.display(holder.avatarImage, chatPerson.headthumpic, false);
            } else {
                holder.avatarImage.setImageResource(R.mipmap.avatar_default);
            }
            holder.avatarImage.setOnClickListener(new OtherProfileClickListener(this));
        }

        // 图片点击事件
        holder.onlineIcon.setOnClickListener(new ChatImageClickListener(this, item));

        // Send status applies only to the user's own messages.
        if (!isLeft) {
            bindSendStatus(item, holder);
        }
        return convertView;
    }


    /**
     * 绘制文本和图片
     */
    private void bindContent(ChatMessageInfo item, ProfileViewHolder holder) {
        // Shows one of the text view or the picture view, chosen by msgtype "text" or "picture".
        if (item.msgtype.equals("text")) {
            holder.onlineIcon.setVisibility(View.GONE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(item.text);
        } else if (item.msgtype.equals("picture")) {
            holder.countText.setVisibility(View.GONE);
            holder.onlineIcon.setVisibility(View.VISIBLE);
            // Sets a maximum bitmap width of 150 on the application-wide cache before loading the
            // small variant. The setting stays on that shared cache after this call.
            BaseApplication.getContext().displayBitmapCache.configBitmapMaxWidth(150);
            BaseApplication.getContext().displayBitmapCache.
                    display(holder.onlineIcon, item.picture + smallSuffix, false);
        }
    }

    private void bindSendStatus(ChatMessageInfo item, ProfileViewHolder holder) {
        // Returns early for left-hand rows, which never look up the status views.
        if (holder.loadingWheel == null)
            return;
        //根据发送状态显示进度或发送失败提示
        switch (item.sendStatus) {
            // Statuses 0 and 2 are handled alike: the wheel and the error text are hidden, and the
            // retry listener is removed from the text.
            case 0:
                holder.loadingWheel.setVisibility(View.GONE);
                if (holder.loadingWheel.isSpinning())
                    holder.loadingWheel.stopSpinning();
                holder.footerText.setVisibility(View.GONE);
                holder.countText.setOnClickListener(null);
                break;
            case 1:
                // 发送中
                holder.loadingWheel.setVisibility(View.VISIBLE);
                // spin is called only when the wheel is not already spinning, so rebinding a row
                // that is sending does not restart it.
                if (!holder.loadingWheel.isSpinning())
                    holder.loadingWheel.spin();
                holder.footerText.setVisibility(View.GONE);
                break;
            case 2:
                holder.loadingWheel.setVisibility(View.GONE);
                if (holder.loadingWheel.isSpinning())
                    holder.loadingWheel.stopSpinning();
                holder.footerText.setVisibility(View.GONE);
                holder.countText.setOnClickListener(null);
                break;
            case 3:
                // 发送失败，点击重发
                holder.loadingWheel.setVisibility(View.GONE);
                if (holder.loadingWheel.isSpinning())
                    holder.loadingWheel.stopSpinning();
                holder.footerText.setVisibility(View.VISIBLE);
                // A tap on the text reaches ChatActivity.retrySentText through
                // ChatRetryClickListener.
                holder.countText.setOnClickListener(new ChatRetryClickListener(this));
                break;
            // Other status values leave the status views as the row last had them.
            default:
                break;
        }
    }


}
