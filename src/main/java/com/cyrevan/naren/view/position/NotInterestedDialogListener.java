/*
 * Handles the not-interested dialog: the left button reaches the detail activity through the
 * parent listener and requests action "2", and the right button does nothing.
 */
package com.cyrevan.naren.view.position;

class NotInterestedDialogListener implements com.cyrevan.naren.ui.dialog.ConfirmDialogListener {
    private final NotInterestedClickListener parent;

    NotInterestedDialogListener(NotInterestedClickListener notInterestedClickListener) {
        this.parent = notInterestedClickListener;
    }

    @Override
    public void leftButtonCallBack() {
        this.parent.activity.requestDealWithPosition("2");
    }

    @Override
    public void rightButtonCallBack() {

    }
}
