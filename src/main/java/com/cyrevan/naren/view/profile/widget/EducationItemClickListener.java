package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import java.util.ArrayList;

class EducationItemClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	final ArrayList list;
	EducationItemClickListener(MyProfileInfoViewExperienceView view, ArrayList list) {
		this.view = view;
		this.list = list;
	}
	@Override
	public void onClick(View v) {
		// Items are editable only on the user's own profile.
		if (view.isMyProfile) {
			int num = -1;
			if (view.user != null) {
				// The clicked row's position in llContent is used as its index into list. Rows
				// must therefore be added in list order, with no other children before them.
				for (int i=0; i<view.llContent.getChildCount(); i++) {
					if (view.llContent.getChildAt(i).equals(v)) {
						num = i;
						break;
					}
				}
				if (num >= 0) {
					view.showEducationEdit(list, num);
				}
			}
		} else {
			return;
		}
	}
}
