/*
 * Turns a broadcast's "message" string extra into a change to the badge icon of tab 2 on the
 * owning tab bar. The value "message" makes the icon visible and "messagezero" hides it.
 */
package com.cyrevan.naren.view.frame.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;


// Shows or hides the badge on the telephone tab when a message broadcast arrives
public class MainTabBottomView$MessageCountReceiver extends BroadcastReceiver {

	final MainTabBottomView tabBottomView;

	public MainTabBottomView$MessageCountReceiver(MainTabBottomView view) {
		super();
		tabBottomView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra, or any other value, leaves the badge as it is.
		if (intent.getStringExtra("message") != null ) {
			if (intent.getStringExtra("message").equals("message")) {
				tabBottomView.showOrHideState(View.VISIBLE, 2);
			} else if (intent.getStringExtra("message").equals("messagezero")) {
				tabBottomView.showOrHideState(View.GONE, 2);
			}
		}
	}

}
