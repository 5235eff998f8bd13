package com.cyrevan.naren.ui.dialog;

/**
 * Receives the buttons of the edit dialog (AlertDialogs.showAlertDialogEditView). The confirm
 * button hands over the text typed into the dialog's field.
 */
public interface EditDialogCallback {
    void leftButtonCallBack();

    void rightButtonCallBack(String content);
}
