/*
 * Guards the start-interview tap. It uses the same dialog setup as PositionDetailBindClickListener
 * but replies through PositionDetailMobileUpdateCallback.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import com.cyrevan.naren.ui.dialog.MobileDialog;
import com.cyrevan.naren.utils.CommonDataUtils;

/**
 * Runs startInterview only when a mobile number is stored. Otherwise it opens the same
 * bind-mobile dialog first.
 */
class PositionDetailMobileClickListener implements View.OnClickListener
{
    final PositionDetailActivity activity;

    PositionDetailMobileClickListener(final PositionDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (CommonDataUtils.isHasMobile())
        {
            activity.startInterview();
        }
        else
        {
            // The entered number and code go to PositionDetailMobileUpdateCallback, which stores
            // them in mobileParam and calls requestModifyMobile.
            MobileDialog dialog = new MobileDialog(activity.activity);
            dialog.showMobileSmssDialog("请绑定您的个人电话号码", "取消", "绑定", "modify_mobile");
            dialog.setMobileDialogManagerCallBack(new PositionDetailMobileUpdateCallback(this));
        }
    }
}
