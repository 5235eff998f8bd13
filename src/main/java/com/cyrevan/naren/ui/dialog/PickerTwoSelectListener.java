/*
 * Stores the plain picker's second-column choice on the manager for the confirm handler to report.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.ui.OnPickerSelectListener;

class PickerTwoSelectListener implements OnPickerSelectListener {
	private final PickerDialogManager manager;

	PickerTwoSelectListener(PickerDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSelect(String id, String content, int index) {
		manager.secondId = id;
		manager.secondName = content;
		manager.secondIndex = index;
	}
}
