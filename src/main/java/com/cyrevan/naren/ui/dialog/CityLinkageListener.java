/*
 * When the first column of the city picker changes, records the chosen id, name and index on the
 * manager and refills the second column with that city's children.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.model.CityInfo;
import com.cyrevan.naren.ui.OnPickerSelectListener;

import java.util.List;

class CityLinkageListener implements OnPickerSelectListener {

	private final PickerDialogManager manager;

	private final List<CityInfo> firstCityCollection;
	private final TwoColumnPickerDialog dialog;

	CityLinkageListener(PickerDialogManager manager, List<CityInfo> firstCityCollection, TwoColumnPickerDialog dialog) {
		this.manager = manager;
		this.firstCityCollection = firstCityCollection;
		this.dialog = dialog;
	}

	@Override
	public void onSelect(String id, String content, int index) {
		manager.firstId = id;
		manager.firstName = content;
		manager.firstIndex = index;
		// Empty strings make addCityItems fall back to the first child's id and name.
		manager.addCityItems(index, firstCityCollection, dialog, "", "");
	}
}
