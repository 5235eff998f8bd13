/*
 * Click handler for the subscription icon of a company row in PositionListAdapter. It passes
 * unit_id and the collected flag to the adapter's callback, read at click time, with no null
 * check, so a callback must be set before the icon is clicked.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

import com.cyrevan.naren.model.PositionInfo;

class SubscriptionClickListener implements View.OnClickListener{

    final PositionListAdapter adapter;
    final PositionInfo info;

    SubscriptionClickListener(PositionListAdapter adapter, PositionInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onSubscription(info.unit_id, info.collected);
    }
}
