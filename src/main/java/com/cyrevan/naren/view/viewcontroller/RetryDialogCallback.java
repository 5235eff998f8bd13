/*
 * Button handler for the network-error dialog shown by BaseActivity.showErrorDialog. Either button
 * calls closeProgress once. The right button also resubmits the same NetworkParam on the
 * activity's handler, so its results return to the same activity and onNetStart counts progress
 * again.
 */
package com.cyrevan.naren.view.viewcontroller;

import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class RetryDialogCallback
        implements ConfirmDialogListener
{
    RetryDialogCallback(BaseActivity paramBaseActivity, NetworkParam paramNetworkParam)
    {
        this.activity = paramBaseActivity;
        this.response = paramNetworkParam;
    }

    @Override
    public void leftButtonCallBack()
    {
        this.activity.closeProgress();
    }

    @Override
    public void rightButtonCallBack()
    {
        this.activity.closeProgress();
        RequestStarter.startRequest(this.response, this.activity.handler);
    }

    final BaseActivity activity;
    final NetworkParam response;
}
