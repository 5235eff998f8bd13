package com.cyrevan.naren.view.position;

import android.view.View;

/**
 * Runs the "add" action with the static positionId shared through PositionDetailActivity.
 */
class AddClickListener implements View.OnClickListener {
    private final PositionDetailActivity activity;

    AddClickListener(PositionDetailActivity positionDetailActivity) {
        this.activity = positionDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestFavoritePosition("add", PositionDetailActivity.positionId);
    }
}
