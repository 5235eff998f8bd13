/*
 * Maps a tapped adapter position in the similar-people fragment to an entry of
 * fragment.response.users, then opens the other-person profile screen with that user and origin
 * code 10002. It reads the fragment's response, gridMode and activity at tap time, so taps before
 * the response arrives do nothing.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrevan.naren.model.UserBrief;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;

/**
 * 相似牛人界面，点击事件监听器
 */
class SimilarPeopleListItemClickListener implements AdapterView.OnItemClickListener {
	final PeopleSimilarFragment fragment;

	SimilarPeopleListItemClickListener(PeopleSimilarFragment peopleSimilarFragment) {
		fragment = peopleSimilarFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (null != fragment.response) {
			if (!fragment.gridMode) {
				// In list mode, header rows shift every position, so the limit is users plus
				// headers. With 1 header and 5 users, positions 0 to 5 pass and 6 or more are
				// dropped. In list mode the parent must be a ListView for these casts.
				if (position >= fragment.response.users.size()
						+ ((ListView) parent).getHeaderViewsCount()) {
					return;
				}
			} else {
				if (position >= fragment.response.users.size()) {
					return;
				}
			}
			if (!fragment.gridMode) {
				if (((ListView) parent).getHeaderViewsCount() > 0) {
					// Removing the header offset turns a tap on a header (position 0 with one
					// header) into -1, which is rejected.
					position -= ((ListView) parent).getHeaderViewsCount();
					if (position < 0) {
						return;
					}
				}
			}

			// A null entry in the user list opens nothing.
			if (null != fragment.response.users.get(position)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(UserBrief.TAG,
						fragment.response.users.get(position));
				bundle.putInt("fromWhichActivity", 10002);

				fragment.activity.startActivity(
						OtherPeopleInfoActivity.class, bundle);
			}
		}
	}
}
