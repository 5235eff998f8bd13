/*
 * Click handler for one row's avatar area. It reports that row's position to the adapter's
 * UserItemListener as a profile click and does nothing while no listener is set.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
	final int position;
	final UserInfoListAdapter adapter;

	ProfileClickListener(UserInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemListener != null) {
			adapter.itemListener.onItemProfileClick(position);
		}
	}
}
