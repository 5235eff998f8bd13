/*
 * Lays out UserBrief entries three to a ListView row, inflating avatar_grid_item and caching its
 * views in a GridRowViewHolder. Row r shows users 3r, 3r+1 and 3r+2. getCount rounds the user
 * count up to whole rows, and getView hides the second and third cells when the list runs out.
 * bindCell fills one cell: it sizes the avatar and bottom strip to a third of the usable screen
 * width and attaches a GridItemClickListener. That listener hands the clicked cell, tagged with
 * its UserBrief, to the ItemClickCallback given through setCallBack.
 */
package com.cyrevan.naren.view.sociality;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserBrief;
import com.cyrevan.naren.utils.ByteUtils;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.List;

/**
 * UserBrief用户表格Adapter，每行三个Cell
 */
public class UserBriefGridAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Held by reference; getCount calls size on it directly, so it must be non-null whenever the
	 * list asks for a count.
	 */
	private List<UserBrief> users = null; // 数据源

	/**
	 * Package-visible so GridItemClickListener can read it at click time; it must be set through
	 * setCallBack before any cell is clicked.
	 */
	ItemClickCallback callback;

	public UserBriefGridAdapter(Context context, List<UserBrief> users) {
		this.users = users;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Binds one UserBrief into the views of one cell. userstate, sex and boletype must be
	 * non-null, because equals is called on each field itself.
	 */
	private void bindCell(FrameLayout cellFrame, LinearLayout cellBottom,
			ImageView avatarView, ImageView sexImage, TextView onlineStateText,
			TextView profilePicNumText, TextView distanceText, UserBrief info,ImageView badage) {

		// The tag lets the click callback get the UserBrief back from the clicked view. VISIBLE
		// undoes an INVISIBLE left on this recycled cell by an earlier, shorter row.
		cellFrame.setTag(info);
		cellFrame.setVisibility(View.VISIBLE);

		// 左右边距，以及Cell之间空隙界定
		int screenWidth = BaseApplication.getContext().getScreenWidth();
		int paddingLeft = ByteUtils.getPixel(15);
		int realPixel = 0;
		// Cell width is the screen width minus the frame's own side padding and getPixel(15) on
		// each side, split three ways with integer division. For example, with a 1080 screen, zero
		// frame padding and getPixel(15) returning 45, the width is (1080 - 90) / 3 = 330.
		realPixel = (screenWidth - cellFrame.getPaddingLeft()
				- cellFrame.getPaddingRight() - paddingLeft * 2) / 3;
		// Pins the bottom strip to the cell's bottom edge at the cell width, with a height that
		// wraps its content.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(realPixel,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		cellBottom.setLayoutParams(layoutParams);

		// 距离
		distanceText.setText(ByteUtils.getDistance(info.distance));

		// 图片数量
		int pic_num = 0;
		// Integer.valueOf throws NumberFormatException for non-numeric text; a null or empty
		// allpiccount counts as zero.
		if (!TextUtils.isEmpty(info.allpiccount)) {
			pic_num += Integer.valueOf(info.allpiccount);
		}
		if (pic_num > 0) {
			profilePicNumText.setText(String.valueOf(pic_num));
			profilePicNumText.setVisibility(View.GONE);
		} else {
			profilePicNumText.setVisibility(View.GONE); // 隐藏图片数量显示
		}

		// 是否在线
		if (info.userstate.equals("online")) {
			onlineStateText.setVisibility(View.GONE);
		} else {
			onlineStateText.setVisibility(View.GONE);
		}

		// 性别图片显示
		if (info.sex.equals("nan")) {
			// Only "nan" and "nv" set an image; any other value leaves whatever background the
			// view already had.
			sexImage.setBackgroundResource(R.mipmap.sex_male);
		} else if (info.sex.equals("nv")) {
			sexImage.setBackgroundResource(R.mipmap.sex_female);
		}

		// 图片设置
		FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(realPixel, realPixel);
		// The avatar is a square of the cell width, so in the 330 example it is 330 by 330.
		avatarView.setLayoutParams(avatarParams);
		// A null or empty headthumpic gets the bundled default; otherwise the application's
		// display cache loads the image.
		if (TextUtils.isEmpty(info.headthumpic)) {
			avatarView.setImageResource(R.mipmap.avatar_default);
		} else {
			BaseApplication.getContext().displayBitmapCache.display(avatarView,
					info.headthumpic, false);
		}

		String boletype = info.boletype;

		// The badge rule is the same as in the list adapters, type "2" or "3" with isaudited "1",
		// but here equals is called on boletype itself.
		if (boletype.equals("2") && "1".equals(info.isaudited)) {
			badage.setVisibility(View.VISIBLE);
			badage.setImageResource(R.mipmap.hr_identifying);
		} else if (boletype.equals("3") && "1".equals(info.isaudited)){
			badage.setVisibility(View.VISIBLE);
			badage.setImageResource(R.mipmap.boss_identifying);
		}else {
			badage.setVisibility(View.GONE);
		}

		// A fresh listener is attached on every bind; it holds only the adapter, because the user
		// travels in the frame's tag.
		cellFrame.setOnClickListener(new GridItemClickListener(this));

	}

	/**
	 * 获取列表数据条目
	 */
	@Override
	public int getCount() {
		// Rounds up to whole rows: 7 users give 7 / 3 + 1 = 3 rows, 6 give 2, and 0 give 0.
		return users.size() % 3 == 0 ? users.size() / 3 : (users.size() / 3 + 1);
	}

	@Override
	public Object getItem(int position) {

		// Indexes the flat user list by the position passed in, not by row.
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
	public View getView(int position, View convertView, ViewGroup parent) {

		GridRowViewHolder holder = null;
		// Builds the row's views once and caches all 24 cell views in the holder tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new GridRowViewHolder();
			convertView = inflater.inflate(R.layout.avatar_grid_item, parent,
					false);

			holder.cell1Frame = (FrameLayout) convertView
					.findViewById(R.id.list_one);
			holder.cell1Bottom = (LinearLayout) convertView
					.findViewById(R.id.list_one_bottom);
			holder.cell1Distance = (TextView) convertView
					.findViewById(R.id.txtDistance1);
			holder.cell1PhotoNum = (TextView) convertView
					.findViewById(R.id.txtPhotoNum1);
			holder.cell1Avatar = (ImageView) convertView
					.findViewById(R.id.imgViewAvatar1);
			holder.cell1Online = (TextView) convertView
					.findViewById(R.id.imgOnline1);
			holder.cell1Sex = (ImageView) convertView
					.findViewById(R.id.imgSex1);
			holder.cell1Badge = (ImageView) convertView
					.findViewById(R.id.list_one_identifying);

			holder.cell2Frame = (FrameLayout) convertView
					.findViewById(R.id.list_two);
			holder.cell2Bottom = (LinearLayout) convertView
					.findViewById(R.id.list_two_bottom);
			holder.cell2Distance = (TextView) convertView
					.findViewById(R.id.txtDistance2);
			holder.cell2PhotoNum = (TextView) convertView
					.findViewById(R.id.txtPhotoNum2);
			holder.cell2Avatar = (ImageView) convertView
					.findViewById(R.id.imgViewAvatar2);
			holder.cell2Online = (TextView) convertView
					.findViewById(R.id.imgOnline2);
			holder.cell2Sex = (ImageView) convertView
					.findViewById(R.id.imgSex2);
			holder.cell2Badge = (ImageView) convertView
					.findViewById(R.id.list_two_identifying);

			holder.cell3Frame = (FrameLayout) convertView
					.findViewById(R.id.list_three);
			holder.cell3Bottom = (LinearLayout) convertView
					.findViewById(R.id.list_three_bottom);
			holder.cell3Distance = (TextView) convertView
					.findViewById(R.id.txtDistance3);
			holder.cell3PhotoNum = (TextView) convertView
					.findViewById(R.id.txtPhotoNum3);
			holder.cell3Avatar = (ImageView) convertView
					.findViewById(R.id.imgViewAvatar3);
			holder.cell3Online = (TextView) convertView
					.findViewById(R.id.imgOnline3);
			holder.cell3Sex = (ImageView) convertView
					.findViewById(R.id.imgSex3);
			holder.cell3Badge = (ImageView) convertView
					.findViewById(R.id.list_three_identifying);

			convertView.setTag(holder);
		} else {
			holder = (GridRowViewHolder) convertView.getTag();
		}

		// 绑定数据
		UserBrief info = users.get(position * 3);
		// The first cell always has a user, because getCount only counts rows whose first index 3r
		// is inside the list.
		bindCell(holder.cell1Frame, holder.cell1Bottom, holder.cell1Avatar,
				holder.cell1Sex, holder.cell1Online, holder.cell1PhotoNum,
				holder.cell1Distance, info,holder.cell1Badge);

		// 第二个
		if (position * 3 + 1 < users.size()) {
			info = users.get(position * 3 + 1);
			bindCell(holder.cell2Frame, holder.cell2Bottom, holder.cell2Avatar,
					holder.cell2Sex, holder.cell2Online, holder.cell2PhotoNum,
					holder.cell2Distance, info,holder.cell2Badge);
		} else {
			// With 7 users, row 2 has index 7 past the end, so cells 2 and 3 turn INVISIBLE.
			// INVISIBLE keeps their space, so the first cell stays as wide as in full rows.
			holder.cell2Frame.setVisibility(View.INVISIBLE);
		}

		// 第三个
		if (position * 3 + 2 < users.size()) {
			info = users.get(position * 3 + 2);
			bindCell(holder.cell3Frame, holder.cell3Bottom, holder.cell3Avatar,
					holder.cell3Sex, holder.cell3Online, holder.cell3PhotoNum,
					holder.cell3Distance, info,holder.cell3Badge);
		} else {
			holder.cell3Frame.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * 设置ListView数据
	 */
	public void setUsers(List<UserBrief> users) {
		// Only replaces the reference; the ListView redraws after notifyDataSetChanged, and the
		// new list must be non-null for getCount.
		this.users = users;
	}

	/**
	 * Sets the callback that GridItemClickListener calls on every cell click.
	 */
	public void setCallBack(ItemClickCallback callback) {
		this.callback = callback;
	}

}
