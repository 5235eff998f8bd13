/*
 * When the first column of the trade picker changes, records the new id, name and index on the
 * manager and refills column two with that trade's children.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.model.TradeInfo;
import com.cyrevan.naren.ui.OnPickerSelectListener;

import java.util.List;

class TradeLinkageListener implements OnPickerSelectListener {
	private final PickerDialogManager manager;
	private final List<TradeInfo> firstTradeCollection;
	private final TwoColumnPickerDialog dialog;

	TradeLinkageListener(PickerDialogManager manager, List<TradeInfo> firstTradeCollection, TwoColumnPickerDialog dialog) {
		this.manager = manager;
		this.firstTradeCollection = firstTradeCollection;
		this.dialog = dialog;
	}

	@Override
	public void onSelect(String id, String content, int index) {
		manager.firstId = id;
		manager.firstName = content;
		manager.firstIndex = index;
		// Empty strings reset column two to the first child of the chosen trade.
		manager.addTradeItems(index, firstTradeCollection, dialog, "", "");
	}
}
