/*
 * Caches the views of one grid row that shows up to three users, so a recycled row view skips
 * repeated findViewById lookups. Each of the three cells has the same eight views, numbered 1 to 3
 * after their layout ids. UserBriefGridAdapter fills them cell by cell and hides cells 2 and 3
 * when the row has fewer users.
 */
package com.cyrevan.naren.view.sociality;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表格样式 按行区分Cell
 * 
 * @see UserBriefGridAdapter
 * 
 */
class GridRowViewHolder {
	// 第一个Cell
	FrameLayout cell1Frame;
	LinearLayout cell1Bottom;
	TextView cell1Distance; // 距离
	TextView cell1PhotoNum; // 照片数量
	ImageView cell1Avatar; // 头像
	TextView cell1Online;
	ImageView cell1Sex; // 性别标签
	ImageView cell1Badge; //身份认证标签

	// 第二个Cell
	FrameLayout cell2Frame;
	LinearLayout cell2Bottom;
	TextView cell2Distance;
	TextView cell2PhotoNum;
	ImageView cell2Avatar;
	TextView cell2Online;
	ImageView cell2Sex;
	ImageView cell2Badge; //身份认证标签

	// 第三个Cell
	FrameLayout cell3Frame;
	LinearLayout cell3Bottom;
	TextView cell3Distance;
	TextView cell3PhotoNum;
	ImageView cell3Avatar;
	TextView cell3Online;
	ImageView cell3Sex;
	ImageView cell3Badge; //身份认证标签
}
