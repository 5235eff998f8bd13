/*
 * Picker callback for employment status. It stores the first-level display name, not its code, in
 * jobWillEditParam.employ_status and submits with editJobWill; the second level is ignored.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class EmployStatusSelectListener implements PickerResultListener
{

    final ProfileFragment fragment;

    EmployStatusSelectListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        fragment.jobWillEditParam.employ_status = firstName;
        fragment.editJobWill();
    }
}
