/*
 * Receives the row position of a click on a UserInfoListAdapter row, either on its profile area or
 * its chat area.
 */
package com.cyrevan.naren.view.sociality;

public interface UserItemListener {
	public void onItemProfileClick(int position);

	public void onItemChatClick(int position);
}
