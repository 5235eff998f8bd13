/*
 * Click handler for the favorite icon of a PositionListAdapter row. It passes the row's
 * position_id and collected flag to the adapter's callback, which it reads at click time, and does
 * nothing while no callback is set.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

import com.cyrevan.naren.model.PositionInfo;

class FavoriteClickListener implements View.OnClickListener{

    final PositionListAdapter adapter;
    final PositionInfo info;

    FavoriteClickListener(PositionListAdapter adapter, PositionInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onFavorite(info.position_id, info.collected);
        }
    }
}
