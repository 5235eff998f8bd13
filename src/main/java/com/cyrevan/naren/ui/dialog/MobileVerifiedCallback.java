package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.utils.OtherRegisterCallback;

/**
 * Tells MobileDialog that AuthCodeController had the submitted code accepted.
 */
class MobileVerifiedCallback implements OtherRegisterCallback {
    final MobileDialog owner;

    MobileVerifiedCallback(MobileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void otherRegisterok() {
        owner.onCodeAccepted();
    }
}
