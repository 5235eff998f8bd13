/*
 * Click handler that marks the gender dialog's woman button as pressed.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class WomanClickListener implements View.OnClickListener {
	final GenderDialog dialog;

	WomanClickListener(GenderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.setWomanBtnPressed();
	}

}
