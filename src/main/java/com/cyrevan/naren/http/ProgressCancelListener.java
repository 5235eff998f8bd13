/*
 * Runs when the user cancels the shared progress dialog. It clears the helper's counter and dialog
 * so the next start creates a new one. When a request was attached, it then calls
 * onNetProgressCancel, which by default cancels type-0 tasks.
 */
package com.cyrevan.naren.http;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final NetworkActivityHelper owner;
    final NetworkParam request;

    ProgressCancelListener(NetworkActivityHelper owner,
            NetworkParam request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.progressCount = 0;
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        owner.progressDialog = null;
        if (this.request != null) {
            owner.onNetProgressCancel();
        }
    }
}
