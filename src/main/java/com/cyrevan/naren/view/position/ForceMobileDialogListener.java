package com.cyrevan.naren.view.position;

/**
 * Confirming sets forcemobile to "1" on the activity's request and reloads the position. The left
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
        this.activity.param.forcemobile = "1";
        this.activity.reloadPosition();
    }
}
