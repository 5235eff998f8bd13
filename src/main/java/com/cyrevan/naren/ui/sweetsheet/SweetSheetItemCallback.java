package com.cyrevan.naren.ui.sweetsheet;

import com.cyrevan.naren.ui.sweetsheet.widget.SheetCustomView;
import com.cyrevan.naren.ui.sweetsheet.widget.SweetSheetController;

/**
 * Fills a sweet sheet before SweetSheetManager shows it: puts its content into the sheet view,
 * and may keep the controller to close the sheet later.
 */
public interface SweetSheetItemCallback {
    public void onCommonView(SweetSheetController sweetSheetController, SheetCustomView sheetCustomView);
}
