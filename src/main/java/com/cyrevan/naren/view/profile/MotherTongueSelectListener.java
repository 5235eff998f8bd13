/*
 * Receives the two-level language picker result, treating the first level as mother tongue and the
 * second as another language. Names go to the display row and activity fields. Codes go to both
 * currentUser and profileEditParam, so the shown user and the pending edit agree.
 */
package com.cyrevan.naren.view.profile;

import com.cyrevan.naren.ui.dialog.PickerResultListener;

class MotherTongueSelectListener implements PickerResultListener
{

    final ProfilePersonalInformationActivity activity;

    MotherTongueSelectListener(ProfilePersonalInformationActivity personalInfoActivity)
    {
        activity = personalInfoActivity;
    }

    @Override
    public void myOnSelect(String firstCode, String firstName, int firstPosition, String secondCode, String secondName, int secondPosition)
    {
        // The two names are joined by one space, e.g. first "A" and second "B" show as "A B".
        activity.languageView.setProfileInfoAndDataOther("\u64C5\u957F\u8BED\u79CD", (new StringBuilder())
                .append(firstName)
                .append(" ")
                .append(secondName)
                .toString(), false);
        activity.motherTongue = firstName;
        activity.otherLanguage = secondName;
        activity.currentUser.mothertongue = firstCode;
        activity.currentUser.otherlanguage = secondCode;
        activity.profileEditParam.mothertongue = firstCode;
        activity.profileEditParam.otherlanguage = secondCode;
    }
}
