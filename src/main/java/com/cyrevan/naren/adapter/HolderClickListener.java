/*
 * Click handler for the favorite icon of a PositionCommonRecycleAdapter row. It does nothing while
 * the adapter has no favoriteCallback.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

import com.cyrevan.naren.model.PositionInfo;

class HolderClickListener implements View.OnClickListener{
    final PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder holder;
    final PositionInfo info ;

    HolderClickListener(PositionCommonRecycleAdapter$PositionCommonRecycleViewHolder holder, PositionInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter2.favoriteCallback != null) {
            // isCompany is read at click time, not bind time. Company rows report unit_id through
            // onSubscription; other rows report position_id through onFavorite.
            if (holder.adapter2.isCompany) {
                holder.adapter2.favoriteCallback.onSubscription(info.unit_id, info.collected);
            } else {
                holder.adapter2.favoriteCallback.onFavorite(info.position_id, info.collected);
            }
        }
    }
}
