/*
 * Closes the city picker and calls the unlimited callback; PickerDialogManager only builds this
 * listener when that callback is non-null, so no null check is made here.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class CityUnlimitedClickListener implements View.OnClickListener {
	private final PickerDialogManager manager;
	private final TwoColumnPickerDialog dialog;
	private final UnlimitedCallback callback;

	CityUnlimitedClickListener(PickerDialogManager manager, TwoColumnPickerDialog dialog, UnlimitedCallback myonSelectLinstener) {
		this.manager = manager;
		this.dialog = dialog;
		this.callback = myonSelectLinstener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		callback.onUnlimited();
	}
}
