/*
 * Picker callback for work location. It copies both codes and names into fragment fields, then
 * submits the choice through editJobWill.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class WorkLocationSelectListener implements PickerResultListener
{

    final ProfileFragment fragment;

    WorkLocationSelectListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        fragment.workLocationId = secondCode;
        fragment.workCity = secondName;
        fragment.workProvince = firstName;
        fragment.workArea = firstCode;
        // Only the second-level code goes into the edit parameters; the names and first-level code
        // stay on the fragment.
        fragment.jobWillEditParam.worklocation = secondCode;
        fragment.editJobWill();
    }
}
