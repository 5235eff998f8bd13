/*
 * Confirm dialog for a mobile change. The right button sets editMobileParam.forcemobile to "1" and
 * calls modifyMobile again; the left button does nothing.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class ForceMobileDialogListener implements ConfirmDialogListener
{

    final ProfileFragment fragment;

    ForceMobileDialogListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void leftButtonCallBack()
    {
    }

    @Override
    public void rightButtonCallBack()
    {
        fragment.editMobileParam.forcemobile = "1";
        fragment.modifyMobile();
    }
}
