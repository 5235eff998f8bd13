/*
 * Picker callback for trade. It stores the first-level code in jobWillEditParam.trade and submits
 * with editJobWill; second-level values are ignored.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class TradeSelectListener implements PickerResultListener
{

    final ProfileFragment fragment;

    TradeSelectListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        fragment.jobWillEditParam.trade = firstCode;
        fragment.editJobWill();
    }
}
