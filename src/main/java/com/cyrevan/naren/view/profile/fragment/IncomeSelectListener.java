/*
 * Picker callback for income. It stores the first-level display name, not its code, in
 * jobWillEditParam.income and submits it with editJobWill; second-level values are ignored.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class IncomeSelectListener implements PickerResultListener
{

    final ProfileFragment fragment;

    IncomeSelectListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        fragment.jobWillEditParam.income = firstName;
        fragment.editJobWill();
    }
}
