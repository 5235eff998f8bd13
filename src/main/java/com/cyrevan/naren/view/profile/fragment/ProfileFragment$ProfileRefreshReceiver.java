/*
 * Makes its ProfileFragment fetch both the profile and the job intention again whenever a
 * broadcast reaches it. When the "profile" extra is "synresume", it first resets the fragment's
 * load flags, so the next profile response also rebuilds the evaluation and the two experience
 * sections.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileFragment$ProfileRefreshReceiver extends BroadcastReceiver {
    final com.cyrevan.naren.view.profile.fragment.ProfileFragment fragment;

    public ProfileFragment$ProfileRefreshReceiver(com.cyrevan.naren.view.profile.fragment.ProfileFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
            String flag=intent.getStringExtra("profile");
            // Checking for null first means a broadcast without the extra skips the flag reset but
            // still triggers both requests below.
            if (flag != null && flag.equals("synresume")) {
                fragment.needRefresh = true;
                fragment.workExperienceNotLoaded = true;
                fragment.educationExperienceNotLoaded = true;
                fragment.evaluateNotLoaded = true;
            }

            fragment.requestProfile();
            fragment.requestJobWill();
        }
}
