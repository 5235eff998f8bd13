package com.cyrevan.naren.ui.waveSwipeRefreshLayout;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Told by WaveSwipeRefreshLayout when the user pulled the list down to refresh it.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    @Override
    void onRefresh();
}
