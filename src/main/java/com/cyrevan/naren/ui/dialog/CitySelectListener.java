/*
 * Records the city picker's second-column choice on the shared manager so the confirm listener can
 * report it.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.ui.OnPickerSelectListener;

class CitySelectListener implements OnPickerSelectListener {

	private final PickerDialogManager manager;

	CitySelectListener(PickerDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSelect(String id, String content, int index) {
		manager.secondId = id;
		manager.secondName = content;
		manager.secondIndex = index;
	}
}
