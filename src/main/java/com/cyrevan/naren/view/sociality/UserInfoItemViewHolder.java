/*
 * Caches one chat-style user row's views so a recycled row skips findViewById; contentLayout and
 * itemLayout are the row's separate profile and chat click targets.
 */
package com.cyrevan.naren.view.sociality;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class UserInfoItemViewHolder {
	RelativeLayout contentLayout;
	TextView nameText; // 名称
	TextView signatureText; // 生活签名
	TextView distanceText; // 距离
	TextView photoNumText; // 图片数量
	ImageView avatarImage; // 头像
	ImageView readStateIcon; // 已读状态
	LinearLayout sexAgeLayout;
	TextView ageText; // 年龄
	ImageView sexImage; // 性别图片
	TextView onlineText;
	LinearLayout itemLayout;
	ImageView identityIcon;
}
