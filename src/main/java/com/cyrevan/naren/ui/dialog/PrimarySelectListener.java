/*
 * Stores the plain picker's first-column choice on the manager; unlike the linkage listeners it
 * does not touch column two.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.ui.OnPickerSelectListener;

class PrimarySelectListener implements OnPickerSelectListener {
	private final PickerDialogManager manager;

	PrimarySelectListener(PickerDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSelect(String id, String content, int index) {
		manager.firstId = id;
		manager.firstName = content;
		manager.firstIndex = index;

	}
}
