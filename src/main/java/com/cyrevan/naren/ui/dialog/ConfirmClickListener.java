/*
 * Closes the gender dialog, then passes its id text, gender value and data text to the dialog's
 * callback listener, if one is set.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final GenderDialog dialog;

	ConfirmClickListener(GenderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.callbackDataListener != null) {
			dialog.callbackDataListener.onCallbackData(dialog.idText.getText().toString(), dialog.gender, dialog.dataText.getText().toString());
		}
	}

}
