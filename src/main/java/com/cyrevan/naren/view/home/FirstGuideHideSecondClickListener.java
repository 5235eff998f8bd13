/*
 * On click, hides the activity's second guide layer (8 is View.GONE), leaving the other layers and
 * the activity itself as they are.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

class FirstGuideHideSecondClickListener implements View.OnClickListener {
    final FirstGuideActivity activity;

    FirstGuideHideSecondClickListener(FirstGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.guideTwo.setVisibility(8);
    }
}
