/*
 * Turns a list of MessageInfo conversations into ListView rows inflated from message_list_item,
 * with child views cached in an ItemViewHolder kept as each row's tag. The list is null until
 * setDatas supplies it, and the count and item lookups treat null as empty. Each row shows an
 * avatar, an identity badge, name, age, message text, a formatted last time and an unread count.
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
import com.cyrevan.naren.model.MessageInfo;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up at the next
	 * redraw.
	 */
	private List<MessageInfo> messages = null;
	private Context context;

	public MessageListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id does not follow its item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder itemHolder = null;
		// With no recycled row, inflate one and cache its child views in a holder stored as the
		// tag; otherwise reuse the holder from the tag.
		if (convertView == null) {
			itemHolder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.message_list_item, parent,
					false);
			itemHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.imgViewAvatar);
			itemHolder.badgeView = (ImageView) convertView
					.findViewById(R.id.identityType);
			// Holder names don't match their ids here: nameText holds txtAge, timeText holds
			// txtNameBlack, countText holds txtDistance and actionText holds txtMessageNum. The
			// binding below writes age, name, time and unread count into them to match.
			itemHolder.nameText = (TextView) convertView
					.findViewById(R.id.txtAge);
			itemHolder.timeText = (TextView) convertView
					.findViewById(R.id.txtNameBlack);
			itemHolder.contentText = (TextView) convertView
					.findViewById(R.id.txtSignature);
			itemHolder.countText = (TextView) convertView
					.findViewById(R.id.txtDistance);

			itemHolder.actionText = (TextView) convertView
					.findViewById(R.id.txtMessageNum);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemViewHolder) convertView.getTag();
		}

		// 数据绑定
		MessageInfo info = (MessageInfo) getItem(position);
		if (info != null) {

			// A null or empty picname shows the bundled default avatar; otherwise the
			// application's display cache loads picname into the view.
			if (TextUtils.isEmpty(info.picname)) {
				itemHolder.avatarView.setImageResource(R.mipmap.avatar_default);
			} else {
				BaseApplication.getContext().displayBitmapCache.display(
						itemHolder.avatarView, info.picname, false);
			}

			// The badge shows only for audited type "2" or "3".
			String boletype = info.boletype;

			// Putting the constant first keeps a null boletype or isaudited on the hide branch
			// instead of throwing. For example, boletype "3" with isaudited "0" falls to the else,
			// so a recycled row loses any earlier badge.
			if ("2".equals(boletype) && "1".equals(info.isaudited)) {
				itemHolder.badgeView.setVisibility(View.VISIBLE);
				itemHolder.badgeView
						.setImageResource(R.mipmap.hr_identifying);
			} else if ("3".equals(boletype) && "1".equals(info.isaudited)) {
				itemHolder.badgeView.setVisibility(View.VISIBLE);
				itemHolder.badgeView
						.setImageResource(R.mipmap.boss_identifying);
			} else {
				itemHolder.badgeView.setVisibility(View.GONE);
			}

			itemHolder.timeText.setText(info.name);
			itemHolder.nameText.setText(info.age);
			itemHolder.contentText.setText(info.message);

			// The last time is formatted by DateUtils.getChatTimeText with a yy/MM/dd pattern and
			// goes into the view bound to txtDistance.
			itemHolder.countText.setText(DateUtils.getChatTimeText(
					info.lasttime, "yy/MM/dd"));

			// A positive count shows its number, so 5 shows "5". Zero or a negative count hides
			// the view and clears its text, so a recycled row shows no stale count.
			if (info.msg_count > 0) {
				itemHolder.actionText.setVisibility(View.VISIBLE);
				itemHolder.actionText.setText(String.valueOf(info.msg_count));
			} else {
				itemHolder.actionText.setVisibility(View.GONE);
				itemHolder.actionText.setText("");
			}

		} // end if(info != null)

		return convertView;
	}

	/**
	 * 设置ListView数据
	 */
	public void setDatas(List<MessageInfo> messages) {
		// Only replaces the reference; call notifyDataSetChanged on this adapter afterwards so the
		// ListView redraws.
		this.messages = messages;
	}
}
