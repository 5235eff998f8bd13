/*
 * Takes the number and code from the bind dialog opened by PositionDetailBindClickListener and
 * submits them.
 */
package com.cyrevan.naren.view.position;

import com.cyrevan.naren.ui.dialog.MobileInputCallback;

class PositionDetailMobileCallback implements MobileInputCallback
{
    final PositionDetailBindClickListener owner;

    PositionDetailMobileCallback(final PositionDetailBindClickListener activity)
    {
        this.owner = activity;
    }

    @Override
    public void onMobile(String mobile, String code)
    {
        // mobileParam is filled before requestModifyMobile is called.
        owner.activity.mobileParam.newmobile = mobile;
        owner.activity.mobileParam.check_code = code;
        owner.activity.requestModifyMobile();
    }
}
