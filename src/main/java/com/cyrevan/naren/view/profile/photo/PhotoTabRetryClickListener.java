/*
 * Tapping the retry view requests the fragment's photos again through loadPhotos.
 */
package com.cyrevan.naren.view.profile.photo;

import android.view.View;

/**
 * 重试点击监听事件
 */
class PhotoTabRetryClickListener implements View.OnClickListener {

	final PhotoTabFragment page;

	PhotoTabRetryClickListener(PhotoTabFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.loadPhotos();
	}
}
