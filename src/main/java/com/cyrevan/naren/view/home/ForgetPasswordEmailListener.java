/*
 * Checks the address typed into the email recovery dialog. If it passes, SettingActivity is asked
 * to send a forgot-password request for that address.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.dialog.EditDialogCallback;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.utils.ValidationUtils;

class ForgetPasswordEmailListener implements EditDialogCallback {
    final ForgetPasswordChoiceListener outer;

    ForgetPasswordEmailListener(ForgetPasswordChoiceListener outer) {
        this.outer = outer;
    }

    @Override
    public void leftButtonCallBack() {
    }

    @Override
    public void rightButtonCallBack(String input) {
        if (!StringUtils.isNotNull(input)) {
            ToastUtils.showCustom(this.outer.activity.activity,
                    this.outer.activity.getResources().getString(
                            R.string.email_isempty));
            return;
        } else if (!ValidationUtils.isEmail(input)) {
            ToastUtils
                    .showCustom(
                            this.outer.activity.activity,
                            this.outer.activity
                                    .getResources()
                                    .getString(R.string.phone_wrong_email));
            return;
        }
        // Account, password and code go in empty because the email route supplies only the
        // address, passed as the fourth argument.
        this.outer.activity.requestForgetPassword("", "", "", input);
    }
}
