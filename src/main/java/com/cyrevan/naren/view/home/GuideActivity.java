/*
 * The entry screen built from GuideView. Its login and register buttons open LoginActivity and
 * RegisterActivity. It listens for "com.naren.guide" broadcasts with GuideFinishReceiver,
 * registered in initViews and unregistered in onDestroy. Pressing Back opens the home screen
 * instead of finishing the activity.
 */
package com.cyrevan.naren.view.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.cyrevan.naren.view.home.guide.GuideView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class GuideActivity extends BaseActivity {

	private GuideView guideView;
	private GuideFinishReceiver guideReceiver;

	@Override
	protected void initContentView() {
		// Created here so that initListeners and onClick can use the same GuideView instance.
		guideView = new GuideView(this);
		setContentView(
				guideView.getGuideViewNew()
		);
	}

	@Override
	protected void initViews() {
		guideReceiver = new GuideFinishReceiver(this);
		IntentFilter filter = new IntentFilter("com.naren.guide");
		// This registration must be paired with the unregister call in onDestroy.
		this.registerReceiver(guideReceiver, filter);
	}

	@Override
	protected void initListeners() {
		guideView.getBtnLogin().setOnClickListener(this);
		guideView.getBtnRegister().setOnClickListener(this);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initData() {

	}

	// Back goes to the home screen instead of closing the guide
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The BaseActivity handler runs first, and then buttons are matched by identity against
		// the GuideView getters.
		super.onClick(v);
		if (v.equals(guideView.getBtnLogin())) {
			startActivity(LoginActivity.class, null);
		} else if (v.equals(guideView.getBtnRegister())) {
			startActivity(RegisterActivity.class, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onDestroy runs before initViews has created the
		// receiver.
		if (guideReceiver != null) {
			this.unregisterReceiver(guideReceiver);
		}
	}

}
