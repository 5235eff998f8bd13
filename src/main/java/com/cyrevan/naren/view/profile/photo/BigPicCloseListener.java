/*
 * Click listener that finishes the ShowBigPicActivity it was built with, closing that screen on
 * any click of its view.
 */
package com.cyrevan.naren.view.profile.photo;

import android.view.View;

/**
 * 关闭页面监听器
 */
class BigPicCloseListener implements View.OnClickListener {

	private final ShowBigPicActivity activity;

	BigPicCloseListener(ShowBigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
