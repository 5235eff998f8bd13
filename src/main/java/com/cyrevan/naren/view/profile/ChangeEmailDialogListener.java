/*
 * Handles the confirm dialog for an email change on the personal-information screen. The right
 * button stores the email input text under a preference key made of "change_email" plus the user
 * id. It then sets the auth icon and sends a profile broadcast. The left button does nothing.
 */
package com.cyrevan.naren.view.profile;

import android.content.Intent;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;
import com.cyrevan.naren.utils.AppPreferences;

class ChangeEmailDialogListener implements ConfirmDialogListener
{

    final ProfilePersonalInformationActivity activity;

    ChangeEmailDialogListener(ProfilePersonalInformationActivity personalInfoActivity)
    {
        activity = personalInfoActivity;
    }

    @Override
    public void leftButtonCallBack()
    {
    }

    @Override
    public void rightButtonCallBack()
    {
        AppPreferences.getInstance().putPreferences(
                (new StringBuilder()).append("change_email").append(activity.currentUser.user_id).toString(),
                activity.emailView.getInputText());
        // The value just written is read back with "" as default, so it matches only when the
        // entered text equals currentUser.email. For example, retyping the current address shows
        // the authenticated icon, and any other address shows the unauthenticated one.
        if (AppPreferences.getInstance()
                .getPreferences((new StringBuilder()).append("change_email").append(activity.currentUser.user_id).toString(),
                        "")
                .equals(activity.currentUser.email))
        {
            activity.authStateView.setBackgroundResource(R.mipmap.authenticated);
        }
        else
        {
            activity.authStateView.setBackgroundResource(R.mipmap.un_authenticated);
        }
        // The com.cyrevan.naren.profile broadcast is sent whichever icon was set.
        Intent intent = new Intent("com.cyrevan.naren.profile");
        activity.sendBroadcast(intent);
    }
}
