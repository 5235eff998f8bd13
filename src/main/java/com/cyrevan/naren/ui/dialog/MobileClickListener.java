package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.R;

/**
 * Clicks of MobileDialog: bt_authcode asks for a code, isLL has the typed code checked and noLL
 * closes the dialog.
 */
class MobileClickListener implements View.OnClickListener {
    final MobileDialog owner;

    MobileClickListener(MobileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_authcode:
                owner.authCodeController.getVerificationCode(owner.from);
                break;
            case R.id.isLL:
                owner.authCodeController.submitVerificationCode(owner.from);
                break;
            case R.id.noLL:
                owner.dialog.dismiss();
                break;
        }
    }
}
