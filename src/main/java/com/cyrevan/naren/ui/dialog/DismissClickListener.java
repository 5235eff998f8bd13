/*
 * Closes the gender dialog without reporting any data to its listener.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final GenderDialog dialog;

	DismissClickListener(GenderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
