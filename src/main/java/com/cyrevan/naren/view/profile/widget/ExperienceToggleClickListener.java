/*
 * Switches the work-experience list between its two display states. The toggle's label, icon and
 * the view's isGoneDescribe flag change together, and then the list is redrawn.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.R;

class ExperienceToggleClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceView view;
	ExperienceToggleClickListener(MyProfileInfoViewExperienceView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (view.tvpackUp.getText().toString().equals("收起全部")) {
			view.tvpackUp.setText("展开全部");
			view.tvpackUp.setCompoundDrawablesWithIntrinsicBounds(view.getResources().getDrawable(R.drawable.experience_pack_dowon_selector), null, null, null);
			// isGoneDescribe is set before showWorkList below redraws the list.
			view.isGoneDescribe = false;
		} else if (view.tvpackUp.getText().toString().equals("展开全部")) {
			view.tvpackUp.setText("收起全部");
			view.tvpackUp.setCompoundDrawablesWithIntrinsicBounds(view.getResources().getDrawable(R.drawable.experience_pack_up_selector), null, null, null);
			view.isGoneDescribe = true;
		}
		// This runs even when the label matched neither text, which redraws with unchanged state.
		view.showWorkList(view.user.experiences);
	}
}
