/*
 * Click handler tied to one list row. It reports that row's position to the adapter's
 * UserItemListener as a chat click and does nothing while no listener is set.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
	final int position;
	final UserInfoListAdapter adapter;

	ChatClickListener(UserInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemListener != null) {
			adapter.itemListener.onItemChatClick(position);
		}
	}
}
