/*
 * Bound to one tab index. A click first passes that index to the bar's listener, if one is set,
 * then restyles the tabs.
 */
package com.cyrevan.naren.view.frame.widget;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

	final MainTabBottomView tabBottomView;

	private int tabIndex = 0;
	
	public TabClickListener(MainTabBottomView view, int index) {
		super();
		tabBottomView = view;
		tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		if (tabBottomView.itemListener != null) {
			tabBottomView.itemListener.currentItem(tabIndex);
		}
		// This runs even when no listener is set, so the highlight still moves.
		tabBottomView.lineChage(tabIndex);
	}
	

}
