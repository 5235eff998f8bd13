/*
 * Public-field holder for one profile item's container, circular avatar, online icon, title,
 * subtitle, footer, count text and ProgressWheel, plus an enabled flag that defaults to true.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevan.naren.ui.CircularImage;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * 用户头像，名称，标签ViewHolder
 */
class ProfileViewHolder {
	public View container;
	public CircularImage avatarImage;
	public ImageView onlineIcon;
	public TextView titleText;
	public TextView subtitleText;
	public TextView footerText;
	public TextView countText;
	public ProgressWheel loadingWheel;
	public boolean enabled = true;
}
