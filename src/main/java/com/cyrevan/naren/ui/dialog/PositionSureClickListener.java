/*
 * Confirm handler for the position-type picker: closes the dialog, then passes the manager's first
 * and second id, name and index to the result listener when one is set.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

class PositionSureClickListener implements View.OnClickListener {
	private final PickerDialogManager manager;
	private final TwoColumnPickerDialog dialog;
	private final PickerResultListener myonSelectLinstener;

	PositionSureClickListener(PickerDialogManager manager, TwoColumnPickerDialog dialog, PickerResultListener myonSelectLinstener) {
		this.manager = manager;
		this.dialog = dialog;
		this.myonSelectLinstener = myonSelectLinstener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (myonSelectLinstener != null) {
			myonSelectLinstener.myOnSelect(manager.firstId, manager.firstName, manager.firstIndex, manager.secondId, manager.secondName, manager.secondIndex);
		}
	}
}
