/*
 * Binds UserInfo entries one per row from avatar_list_item_chat and gives each row two click
 * targets. The avatar area gets a ProfileClickListener and the item layout a ChatClickListener,
 * each built with the row's position. Both call the UserItemListener set by
 * setOnItemsClickListener and do nothing while it is null. The list comes from setDatas and counts
 * as empty until then.
 */
package com.cyrevan.naren.view.sociality;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.List;

/**
 * UserInfo用户列表Adapter，区分头像点击与条目点击
 */
public class UserInfoListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<UserInfo> users = null; // 数据源
	private boolean fromType = false;

	/**
	 * Package-visible so both click listeners can read it; each one checks for null before calling
	 * it.
	 */
	UserItemListener itemListener;

	/**
	 * Starts with no data; rows appear only after setDatas supplies a list.
	 */
	public UserInfoListAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 获取列表数据条目
	 */
	@Override
	public int getCount() {

		// A null list yields zero rows, so the ListView can be attached before data arrives.
		if (users == null)
			return 0;
		else
			return users.size();
	}

	@Override
	public Object getItem(int position) {

		if (users == null)
			return null;
		else
			return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		UserInfoItemViewHolder holder = null;
		// With no recycled row, inflate one and cache its views in a holder tag; otherwise reuse
		// the tagged holder.
		if (convertView == null) {
			holder = new UserInfoItemViewHolder();
			convertView = inflater.inflate(R.layout.avatar_list_item_chat,
					parent, false);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.flAvatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txtNameBlack);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.txtDistance);
			holder.signatureText = (TextView) convertView
					.findViewById(R.id.txtSignature);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.imgViewAvatar);
			holder.readStateIcon = (ImageView) convertView
					.findViewById(R.id.imgReadState);
			holder.sexAgeLayout = (LinearLayout) convertView
					.findViewById(R.id.llSexAndAge);
			holder.ageText = (TextView) convertView.findViewById(R.id.txtAge);
			holder.photoNumText = (TextView) convertView
					.findViewById(R.id.txtPhotoNum);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.imgSex);
			holder.onlineText = (TextView) convertView
					.findViewById(R.id.imgOnline);
			holder.identityIcon = (ImageView) convertView
					.findViewById(R.id.identityType);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.llItem);
			convertView.setTag(holder);
		} else {
			holder = (UserInfoItemViewHolder) convertView.getTag();
		}

		// 绑定数据
		UserInfo item = (UserInfo) getItem(position);
		if (item != null) {

			if (TextUtils.isEmpty(item.headthumpic)) {
				holder.avatarImage.setImageResource(R.mipmap.avatar_default);
			} else {
				BaseApplication.getContext().displayBitmapCache.display(
						holder.avatarImage, item.headthumpic, false);
			}

			// 计算图片数量
			int pic_num = 0;
			// Integer.valueOf throws NumberFormatException for non-numeric text; a null or empty
			// allpiccount counts as zero.
			if (!TextUtils.isEmpty(item.allpiccount)) {
				pic_num += Integer.valueOf(item.allpiccount);
			}
			if (pic_num > 0) {
				holder.photoNumText.setText(String.valueOf(pic_num));
				holder.photoNumText.setVisibility(View.GONE);
			} else {
				holder.photoNumText.setVisibility(View.GONE);
			}

			holder.photoNumText.setVisibility(View.GONE);

			// 性别显示
			if (item.sex.equals("nan")) {
				// sex must be non-null. Only "nan" and "nv" change the backgrounds, and other
				// values keep those already on the recycled row.
				holder.sexAgeLayout
						.setBackgroundResource(R.drawable.sex_age_male);
				holder.sexImage.setBackgroundResource(R.mipmap.sex_male);
			} else if (item.sex.equals("nv")) {
				holder.sexAgeLayout
						.setBackgroundResource(R.drawable.sex_age_female);
				holder.sexImage.setBackgroundResource(R.mipmap.sex_female);
			}

			holder.nameText.setText(item.name);
			holder.ageText.setText(item.age);
			// Unit name is written first. For example, boletype "3" with isaudited "0" then
			// replaces it with description below.
			holder.signatureText.setText(item.unit_name);
			// Type "2" or "3" with isaudited "1" shows a badge;
			// otherwise the badge is hidden and the description replaces the unit name.
			String boletype = item.boletype;

			// Putting the constant first keeps a null boletype or isaudited on the hidden-badge
			// branch instead of throwing.
			if ("2".equals(boletype) && "1".equals(item.isaudited)) {
				holder.identityIcon.setVisibility(View.VISIBLE);
				holder.identityIcon.setImageResource(R.mipmap.hr_identifying);
			} else if ("3".equals(boletype) && "1".equals(item.isaudited)) {
				holder.identityIcon.setVisibility(View.VISIBLE);
				holder.identityIcon.setImageResource(R.mipmap.boss_identifying);
			} else {
				holder.identityIcon.setVisibility(View.GONE);
				holder.signatureText.setText(item.description);
			}

			// New listeners on every bind replace those left on a recycled row, so each click
			// reports the current item's position.
			holder.contentLayout.setOnClickListener(new ProfileClickListener(
					this, position));
			holder.itemLayout.setOnClickListener(new ChatClickListener(this,
					position));

		} // end if

		return convertView;
	}

	/**
	 * 设置ListView数据
	 */
	public void setDatas(List<UserInfo> users) {
		// Only replaces the reference; call notifyDataSetChanged afterwards so the ListView
		// redraws.
		this.users = users;
	}

	/**
	 * 设置来源标志
	 */
	public void setFromType(boolean f) {
		fromType = f;
	}

	/**
	 * The click listeners read this field when clicked, so setting or replacing it also affects
	 * rows already bound.
	 */
	public void setOnItemsClickListener(UserItemListener listener) {
		itemListener = listener;
	}
}
