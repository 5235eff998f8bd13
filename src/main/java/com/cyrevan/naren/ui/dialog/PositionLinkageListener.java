/*
 * When the first column of the position-type picker changes, records the new id, name and index on
 * the manager, then refills column two.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.ui.OnPickerSelectListener;

import java.util.List;

class PositionLinkageListener implements OnPickerSelectListener {
	private final PickerDialogManager manager;
	private final List<PositionTypeInfo> firstPositionTypeCollection;
	private final TwoColumnPickerDialog dialog;

	PositionLinkageListener(PickerDialogManager manager, List<PositionTypeInfo> firstPositionTypeCollection, TwoColumnPickerDialog dialog) {
		this.manager = manager;
		this.firstPositionTypeCollection = firstPositionTypeCollection;
		this.dialog = dialog;
	}

	@Override
	public void onSelect(String id, String content, int index) {
		manager.firstId = id;
		manager.firstName = content;
		manager.firstIndex = index;
		// Empty strings reset column two to the first child of the chosen type.
		manager.addPositionItems(index, firstPositionTypeCollection, dialog, "", "");
	}
}
