/*
 * Opens the work editor for a tapped work row. The row's position among llContent's children
 * becomes its index into list.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import java.util.List;

class WorkItemClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	final List list;
	WorkItemClickListener(MyProfileInfoViewExperienceView view, List list) {
		this.view = view;
		this.list = list;
	}
	@Override
	public void onClick(View v) {
		int num = -1;
		if (view.user != null) {
			// A row only matches when it is a direct child of llContent. If v is not found, num
			// stays -1 and nothing opens.
			for (int i=0; i<view.llContent.getChildCount(); i++) {
				if (view.llContent.getChildAt(i).equals(v)) {
					num = i;
					break;
				}
			}
			if (num >= 0) {
				view.showWorkEdit(list, num);
			}
		}
	}
}
