package com.cyrevan.naren.ui.waveSwipeRefreshLayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the list screens: a SwipeRefreshLayout whose spinner sits on a disc
 * of the wave colour.
 */
public class WaveSwipeRefreshLayout extends SwipeRefreshLayout {

    public WaveSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour behind the spinner.
     */
    public void setWaveColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }
}
