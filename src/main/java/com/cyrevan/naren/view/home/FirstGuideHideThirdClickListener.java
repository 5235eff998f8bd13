/*
 * On click, hides the activity's third guide layer (8 is View.GONE), leaving the other layers and
 * the activity itself as they are.
 */
package com.cyrevan.naren.view.home;

import android.view.View;

class FirstGuideHideThirdClickListener implements View.OnClickListener {
    final FirstGuideActivity activity;

    FirstGuideHideThirdClickListener(FirstGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.guideThree.setVisibility(8);
    }
}
