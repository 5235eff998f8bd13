/*
 * Closes the trade picker and fires the unlimited callback, which PickerDialogManager only wires
 * up when that callback is non-null.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class TradeUnlimitedClickListener implements View.OnClickListener {
	private final PickerDialogManager manager;
	private final TwoColumnPickerDialog dialog;
	private final UnlimitedCallback callback;

	TradeUnlimitedClickListener(PickerDialogManager manager, TwoColumnPickerDialog dialog, UnlimitedCallback myonSelectLinstener) {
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
