/*
 * Shows one UserBrief per ListView row from avatar_list_item, caching child views in a
 * UserBriefItemViewHolder kept as the row's tag. A null list counts as empty. Each bind sets
 * distance, sex styling, avatar, name, age and a second line. That line holds the unit name, or
 * the description for users who get no identity badge.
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
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserBrief;
import com.cyrevan.naren.utils.ByteUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.List;

/**
 * UserBrief用户列表Adapter
 */
public class UserBriefListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied; null counts as an empty list.
	 */
	private List<UserBrief> users = null; 

	public UserBriefListAdapter(Context context, List<UserBrief> users) {
		this.users = users;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users == null ? null : users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		UserBriefItemViewHolder holder = null;
		// With no recycled row, inflate one and cache its views in a new holder tag; otherwise
		// reuse the tagged holder.
		if (convertView == null) {
			holder = new UserBriefItemViewHolder();
			convertView = inflater.inflate(R.layout.avatar_list_item, parent,
					false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txtNameBlack);
			holder.signatureText = (TextView) convertView
					.findViewById(R.id.txtSignature);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.imgViewAvatar);
			holder.sexAgeLayout = (LinearLayout) convertView
					.findViewById(R.id.llSexAndAge);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.imgSex);
			holder.ageText = (TextView) convertView.findViewById(R.id.txtAge);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.txtDistance);
			holder.onlineText = (TextView) convertView
					.findViewById(R.id.imgOnline);
			holder.identityIcon = (ImageView) convertView
					.findViewById(R.id.identityType);
			convertView.setTag(holder);
		} else {
			holder = (UserBriefItemViewHolder) convertView.getTag();
		}

		// 绑定数据
		UserBrief info = (UserBrief) getItem(position);
		if (info != null) {

			holder.distanceText.setText(ByteUtils.getDistance(info.distance));

			// userstate must be non-null, since equals is called on it.
			if (info.userstate.equals("online")) {
				holder.onlineText.setVisibility(View.GONE);
			} else {
				holder.onlineText.setVisibility(View.GONE);
			}

			// 性别图片显示
			if (info.sex.equals("nan")) {
				// sex must be non-null. "nan" and "nv" set both the pill background and the icon,
				// while other values keep the backgrounds the view already had.
				holder.sexAgeLayout
						.setBackgroundResource(R.drawable.sex_age_male);
				holder.sexImage.setBackgroundResource(R.mipmap.sex_male);
			} else if (info.sex.equals("nv")) {
				holder.sexAgeLayout
						.setBackgroundResource(R.drawable.sex_age_female);
				holder.sexImage.setBackgroundResource(R.mipmap.sex_female);
			}

			// A null or empty headthumpic shows the bundled default; otherwise the display cache
			// loads the image.
			if (TextUtils.isEmpty(info.headthumpic)) {
				holder.avatarImage.setImageResource(R.mipmap.avatar_default);
			} else {
				BaseApplication.getContext().displayBitmapCache.display(
						holder.avatarImage, info.headthumpic, false);
			}

			holder.nameText.setText(info.name);
			holder.ageText.setText(info.age);
			// Unit name is the default second line. For example, boletype "2" with isaudited "0"
			// later replaces it with description.
			holder.signatureText.setText(info.unit_name);
			// Audited type "2" or "3" shows a badge; otherwise the
			// badge is hidden and the description replaces the unit name.
			String boletype = info.boletype;

			// Putting the constant first sends a null boletype or isaudited to the hidden-badge
			// branch rather than throwing.
			if ("2".equals(boletype) && "1".equals(info.isaudited)) {
				holder.identityIcon.setVisibility(View.VISIBLE);
				holder.identityIcon.setImageResource(R.mipmap.hr_identifying);
			} else if ("3".equals(boletype) && "1".equals(info.isaudited)) {
				holder.identityIcon.setVisibility(View.VISIBLE);
				holder.identityIcon.setImageResource(R.mipmap.boss_identifying);
			} else {
				holder.identityIcon.setVisibility(View.GONE);
				holder.signatureText.setText(info.description);
			}

		} // end if(info != null)

		return convertView;
	}

	/**
	 * 设置ListView数据
	 */
	public void setUsers(List<UserBrief> users) {
		// Only replaces the reference; call notifyDataSetChanged afterwards for the ListView to
		// redraw.
		this.users = users;
	}
}
