/*
 * Handles the confirmation shown by backOperation2: the left button finishes the activity, and the
 * right button leaves it open with the countdown still running.
 */
package com.cyrevan.naren.utils;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class ExitDialogCallback implements ConfirmDialogListener {

    final AuthCodeController controller;

    ExitDialogCallback(AuthCodeController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void leftButtonCallBack() {
        controller.activity.finish();
    }

    @Override
    public void rightButtonCallBack() {

    }
}
