package com.cyrevan.naren.ui.sweetsheet;

import android.view.ViewGroup;

import com.cyrevan.naren.ui.sweetsheet.widget.SweetSheetController;

/**
 * Opens sweet sheets (panels that slide up from the bottom of a screen layout). The profile
 * screen opens the resume-sync sheet through it.
 */
public class SweetSheetManager {

    private static SweetSheetManager instance;

    public static synchronized SweetSheetManager getInstance() {
        if (instance == null) {
            instance = new SweetSheetManager();
        }
        return instance;
    }

    /**
     * Makes a sheet over parent, lets callback fill it, then shows it.
     */
    public void setSweetSheetCommonView(ViewGroup parent, SweetSheetItemCallback callback) {
        SweetSheetController controller = new SweetSheetController(parent);
        callback.onCommonView(controller, controller.getSheetView());
        controller.show();
    }
}
