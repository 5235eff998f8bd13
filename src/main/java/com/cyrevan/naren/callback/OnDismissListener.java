package com.cyrevan.naren.callback;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

/**
 * Told when the user confirms an alert (the logout question in view/home/SettingActivity, the
 * no-network notice in view/home/WelcomeActivity). It is a ConfirmDialogListener for the
 * ui/dialog/AlertDialogs dialogs: the confirm button (rightButtonCallBack) calls onDismiss, the
 * other button does nothing.
 */
public interface OnDismissListener extends ConfirmDialogListener {

    void onDismiss();

    @Override
    default void leftButtonCallBack() {
    }

    @Override
    default void rightButtonCallBack() {
        onDismiss();
    }
}
