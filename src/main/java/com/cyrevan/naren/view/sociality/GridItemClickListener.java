/*
 * Passes a clicked grid cell view, whose tag holds its UserBrief, to the adapter's
 * ItemClickCallback, which must already be set.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {

	final UserBriefGridAdapter adapter;

	GridItemClickListener(UserBriefGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.itemClick(v);
	}
}
