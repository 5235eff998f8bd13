package com.cyrevan.naren.view.profile.photo;

import android.view.View;

/**
 * 重试点击监听事件
 */
class RetryClickListener2 implements View.OnClickListener {

	final PhotoTabFragment page;

	RetryClickListener2(PhotoTabFragment page) {
		this.page = page;
	}

	/**
	 * Hides the error view and reloads the first page.
	 */
	@Override
	public void onClick(View v) {
		page.loadPhotos();
	}
}
