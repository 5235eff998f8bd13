/*
 * Handles the retry dialog's buttons. Both buttons close one progress count, and the right button
 * also restarts the same request through RequestStarter with the owner's handler.
 */
package com.cyrevan.naren.http;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class RetryDialogCallback implements ConfirmDialogListener {

    final NetworkActivityHelper owner;
    final NetworkParam request;

    RetryDialogCallback(NetworkActivityHelper owner,
            NetworkParam request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void leftButtonCallBack() {
        owner.closeProgress();
    }

    @Override
    public void rightButtonCallBack() {
        owner.closeProgress();
        RequestStarter.startRequest(this.request, owner.handler);
    }

}
