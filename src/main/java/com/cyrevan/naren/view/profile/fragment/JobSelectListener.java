/*
 * Picker callback for job. It takes the second-level code into jobWillEditParam.job1 and submits
 * with editJobWill; the first-level values are ignored.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class JobSelectListener implements PickerResultListener
{

    final ProfileFragment fragment;

    JobSelectListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        fragment.jobWillEditParam.job1 = secondCode;
        fragment.editJobWill();
    }
}
