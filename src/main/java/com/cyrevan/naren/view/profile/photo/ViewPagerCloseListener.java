/*
 * Click listener that finishes the ViewPagerActivity it was built with, closing that screen on any
 * click.
 */
package com.cyrevan.naren.view.profile.photo;

import android.view.View;

/**
 * 关闭页面响应监听器
 */
class ViewPagerCloseListener implements View.OnClickListener {

	final ViewPagerActivity activity;

	ViewPagerCloseListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
