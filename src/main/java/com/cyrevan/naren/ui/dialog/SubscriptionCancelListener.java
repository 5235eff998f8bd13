/*
 * Close-icon handler for the subscription dialog. It dismisses the dialog and notifies no
 * callback, so closing this way goes unreported.
 */
package com.cyrevan.naren.ui.dialog;

import android.view.View;

final class SubscriptionCancelListener implements View.OnClickListener {
    private final ButtonDialog build;

    SubscriptionCancelListener(ButtonDialog build) {
        this.build = build;
    }

    @Override
    public void onClick(View v) {
        build.dismiss();
    }
}
