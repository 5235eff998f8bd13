/*
 * Click handler for a message activity: it passes the main tab activity class, with a null second
 * argument, to that activity's startActivity and then finishes the message activity.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;

class BackToMainClickListener implements View.OnClickListener {

	final MessageActivity activity;

	BackToMainClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(MainTabViewPagerActivity.class, null);
		activity.finish();
	}
}
