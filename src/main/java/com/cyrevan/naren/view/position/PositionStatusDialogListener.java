/*
 * Handles a confirm dialog on the position detail screen: the right button calls
 * requestDealWithPosition("3") on the activity, and the left button does nothing.
 */
package com.cyrevan.naren.view.position;

class PositionStatusDialogListener implements com.cyrevan.naren.ui.dialog.ConfirmDialogListener {
    private final PositionDetailActivity activity;

    PositionStatusDialogListener(PositionDetailActivity positionDetailActivity) {
        this.activity = positionDetailActivity;
    }

    @Override
    public void leftButtonCallBack() {

    }

    @Override
    public void rightButtonCallBack() {
        this.activity.requestDealWithPosition("3");
    }
}
