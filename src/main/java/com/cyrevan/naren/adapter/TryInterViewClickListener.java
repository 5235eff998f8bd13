/*
 * Click handler for a PositionListAdapter row's try-interview icon. It calls the adapter's
 * callback without item data, so the callback must be set before the icon is clicked.
 */
package com.cyrevan.naren.adapter;

import android.view.View;

class TryInterViewClickListener implements View.OnClickListener{
    final PositionListAdapter adapter;

    TryInterViewClickListener(PositionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onTryInterView();
    }
}
