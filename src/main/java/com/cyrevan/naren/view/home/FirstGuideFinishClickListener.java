/*
 * Ends the first-run guide on click. It hides the fourth guide layer, finishes FirstGuideActivity,
 * then stores false under the "firstguide" preference key.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

import com.cyrevan.naren.utils.AppPreferences;

class FirstGuideFinishClickListener implements View.OnClickListener {
    final FirstGuideActivity activity;

    FirstGuideFinishClickListener(FirstGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.guideFour.setVisibility(8);
        this.activity.finish();
        AppPreferences.getInstance().putPreferences("firstguide", false);
    }
}
