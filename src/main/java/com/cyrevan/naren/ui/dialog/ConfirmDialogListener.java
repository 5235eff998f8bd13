package com.cyrevan.naren.ui.dialog;

/**
 * Receives the two button presses of the confirm dialogs built by AlertDialogs. The noLL button
 * calls leftButtonCallBack and the isLL button calls rightButtonCallBack, after the dialog has
 * been dismissed.
 */
public interface ConfirmDialogListener {
    void leftButtonCallBack();

    void rightButtonCallBack();
}
