/*
 * Closes the agreement screen: any click on the attached view finishes the AgreementActivity this
 * listener was built with.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

class AgreementCloseClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    AgreementCloseClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
