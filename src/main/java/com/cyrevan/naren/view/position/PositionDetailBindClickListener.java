/*
 * Runs the position action when a mobile number is bound. Otherwise it opens the bind-mobile
 * dialog, and the dialog's result only updates the number.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import com.cyrevan.naren.ui.dialog.MobileDialog;
import com.cyrevan.naren.utils.CommonDataUtils;

class PositionDetailBindClickListener implements View.OnClickListener
{
    final PositionDetailActivity activity;

    PositionDetailBindClickListener(final PositionDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // "1" is passed through to requestDealWithPosition as given.
        if (CommonDataUtils.isHasMobile())
        {
            activity.requestDealWithPosition("1");
        }
        else
        {
            // PositionDetailMobileCallback receives the entered number and code and passes them on
            // to requestModifyMobile.
            MobileDialog dialog = new MobileDialog(activity.activity);
            dialog.showMobileSmssDialog("请绑定您的个人电话号码", "取消", "绑定", "modify_mobile");
            dialog.setMobileDialogManagerCallBack(new PositionDetailMobileCallback(this));
        }
    }
}
