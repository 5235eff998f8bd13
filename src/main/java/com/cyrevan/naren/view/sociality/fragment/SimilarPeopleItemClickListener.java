/*
 * Opens the other-person profile screen when a cell in the similar-people grid is tapped, using
 * the UserBrief stored as the tapped view's tag.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.model.UserBrief;
import com.cyrevan.naren.view.sociality.ItemClickCallback;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;

/**
 * 相似牛人界面，grid点击事件监听器
 */
class SimilarPeopleItemClickListener implements ItemClickCallback {
	final PeopleSimilarFragment fragment;

	SimilarPeopleItemClickListener(PeopleSimilarFragment peopleSimilarFragment) {
		fragment = peopleSimilarFragment;
	}

	@Override
	public void itemClick(View view) {
		// A cell whose tag is null is ignored. Any non-null tag must be a UserBrief, or the cast
		// throws.
		if (null != (UserBrief) view.getTag()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(UserBrief.TAG,
					((UserBrief) view.getTag()));
			// This origin code, 10001, tells the grid tap apart from the list listener's 10002.
			bundle.putInt("fromWhichActivity", 10001);
			fragment.activity.startActivity(
					OtherPeopleInfoActivity.class, bundle);
		}
	}
}
