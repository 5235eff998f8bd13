/*
 * Copies the mobile number and SMS code from the binding dialog into MainTabViewPagerActivity's
 * mobileParam, then calls requestModifyMobile to send them.
 */
package com.cyrevan.naren.view.frame;

import com.cyrevan.naren.ui.dialog.MobileInputCallback;

class ViewPagerMobileCallback implements MobileInputCallback {
    final MainTabViewPagerActivity activity;

    ViewPagerMobileCallback(MainTabViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMobile(String mobile, String smsCode) {
        activity.mobileParam.newmobile = mobile;
        activity.mobileParam.check_code = smsCode;
        activity.requestModifyMobile();
    }
}
