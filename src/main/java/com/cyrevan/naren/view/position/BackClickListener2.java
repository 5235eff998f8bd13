package com.cyrevan.naren.view.position;

import android.view.View;

/**
 * Sends the click through onBackPressed so it acts like the system back key.
 */
class BackClickListener2 implements View.OnClickListener {
    final PositionDetailActivity target;

    BackClickListener2(PositionDetailActivity activity) {
        target = activity;
    }

    @Override
    public void onClick(View view) {
        target.onBackPressed();
    }
}
