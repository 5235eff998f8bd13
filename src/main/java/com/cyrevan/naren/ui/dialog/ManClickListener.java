/*
 * Click handler that marks the gender dialog's man button as pressed.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class ManClickListener implements View.OnClickListener {
	final GenderDialog dialog;

	ManClickListener(GenderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.setManBtnPressed();
	}

}
