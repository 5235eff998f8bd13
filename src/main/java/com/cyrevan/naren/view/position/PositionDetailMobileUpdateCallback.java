/*
 * Copies the number and check code from the bind dialog into the activity's mobileParam, then
 * submits them.
 */
package com.cyrevan.naren.view.position;

import com.cyrevan.naren.ui.dialog.MobileInputCallback;

class PositionDetailMobileUpdateCallback implements MobileInputCallback
{
    final PositionDetailMobileClickListener owner;

    PositionDetailMobileUpdateCallback(final PositionDetailMobileClickListener self)
    {
        this.owner = self;
    }

    @Override
    public void onMobile(String mobile, String code)
    {
        // Both fields are stored before the request is issued.
        owner.activity.mobileParam.newmobile = mobile;
        owner.activity.mobileParam.check_code = code;
        // startInterview is not rerun here, so the user clicks again after binding.
        owner.activity.requestModifyMobile();
    }
}
