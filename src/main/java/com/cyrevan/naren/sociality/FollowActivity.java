/*
 * Shows a screen whose whole content is a FollowView built from mActivity; other lifecycle
 * handling is left to BaseActivity.
 */
package com.cyrevan.naren.sociality;

import android.os.Bundle;

import com.cyrevan.naren.utils.BaseActivity;

public class FollowActivity extends BaseActivity {
	private FollowView view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new FollowView(mActivity);
		setContentView(view.getView());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
