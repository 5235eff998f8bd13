/*
 * Pull-to-refresh on the photo grid reloads the fragment's photos through loadPhotos.
 */
package com.cyrevan.naren.view.profile.photo;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听事件
 */
class PhotoTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PhotoTabFragment page;

	PhotoTabRefreshListener(PhotoTabFragment page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		page.loadPhotos();
	}
}
