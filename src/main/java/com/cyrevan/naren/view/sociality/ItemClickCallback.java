/*
 * Receives the clicked grid cell view from GridItemClickListener; the view's tag holds that cell's
 * UserBrief.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

public interface ItemClickCallback {
	public void itemClick(final View view);
}
