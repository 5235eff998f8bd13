package com.cyrevan.naren.view.position;

/**
 * Confirming sets forcemobile to "1" on the activity's mobile request and sends it again. The left
 * button does nothing.
 */
class ForceMobileDialogListener implements com.cyrevan.naren.ui.dialog.ConfirmDialogListener {
    private final PositionDetailActivity activity;

    ForceMobileDialogListener(PositionDetailActivity positionDetailActivity) {
        this.activity = positionDetailActivity;
    }

    @Override
    public void leftButtonCallBack() {

    }

    @Override
    public void rightButtonCallBack() {
        this.activity.mobileParam.forcemobile = "1";
        this.activity.requestModifyMobile();
    }
}
