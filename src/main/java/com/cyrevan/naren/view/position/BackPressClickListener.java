/*
 * Closes PositionDetailActivity when the clicked view is tapped, by running its back-press
 * handling.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final PositionDetailActivity target;

    BackPressClickListener(PositionDetailActivity activity) {
        target = activity;
    }

    @Override
    public void onClick(View view) {
        target.onBackPressed();
    }
}
