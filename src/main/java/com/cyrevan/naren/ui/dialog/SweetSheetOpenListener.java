package com.cyrevan.naren.ui.dialog;

/**
 * Called by MakeResumeDialog when the user chooses to import an existing resume.
 */
public interface SweetSheetOpenListener {
    void onSweetSheet();
}
