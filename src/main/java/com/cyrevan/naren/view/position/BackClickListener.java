/*
 * Sends a toolbar navigation tap to InterViewActivity.confirmExit, which either asks before
 * leaving an unfinished group or exits at once.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final InterViewActivity activity;

    BackClickListener(InterViewActivity interViewActivity) {
        this.activity = interViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
