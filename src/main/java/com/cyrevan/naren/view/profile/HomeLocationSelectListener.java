/*
 * Receives the two-level picker result for the home location and writes it into the
 * personal-information activity. The location row shows the two names joined by "-", and the codes
 * and names are copied into activity fields.
 */
package com.cyrevan.naren.view.profile;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class HomeLocationSelectListener implements PickerResultListener
{

    final ProfilePersonalInformationActivity activity;

    HomeLocationSelectListener(ProfilePersonalInformationActivity personalInfoActivity)
    {
        activity = personalInfoActivity;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        activity.locationView.setProfileInfoAndDataOther("\u73B0\u5C45\u4F4F\u5730", (new StringBuilder())
                .append(firstName)
                .append("-")
                .append(secondName)
                .toString(), false);
        // Only the second-level code goes into profileEditParam; the first-level code is kept in
        // selectedCity.
        activity.homeLocationNum = secondCode;
        activity.homeCity = secondName;
        activity.homeProvince = firstName;
        activity.selectedCity = firstCode;
        activity.profileEditParam.homelocation_num = secondCode;
    }
}
