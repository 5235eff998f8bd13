package com.cyrevan.naren.view.sociality;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * UserBrief列表样式
 * 
 * @see UserBriefListAdapter
 * 
 */
class UserBriefItemViewHolder {
	TextView nameText; // 名称
	TextView signatureText; // 生活签名
	TextView distanceText; // 距离
	ImageView avatarImage; // 头像
	LinearLayout sexAgeLayout;
	TextView ageText; // 年龄
	ImageView sexImage; // 性别图片
	TextView onlineText;
	/**
	 * Visible only for audited users of boletype "2" or "3".
	 */
	ImageView identityIcon;
}
