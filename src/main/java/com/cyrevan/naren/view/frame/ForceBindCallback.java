/*
 * Confirm-dialog listener shown after a 401 reply to the mobile change: the right button resends
 * the same request with forcemobile set to "1", and the left button does nothing.
 */
package com.cyrevan.naren.view.frame;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class ForceBindCallback implements ConfirmDialogListener {
    final MainTabFragmentActivity activity;

    ForceBindCallback(MainTabFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack() {

    }

    @Override
    public void rightButtonCallBack() {
        activity.mobileParam.forcemobile = "1";
        activity.requestModifyMobile();
    }
}
