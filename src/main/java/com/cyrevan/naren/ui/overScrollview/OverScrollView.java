package com.cyrevan.naren.ui.overScrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled a little past its top and bottom and springs back
 * when let go. Used by the other-person profile screen.
 */
public class OverScrollView extends ScrollView {

    /** How far the content may be pulled past an edge, in dp. */
    private static final int MAX_OVER_SCROLL_DP = 60;

    private final int maxOverScroll;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxOverScroll = (int) (MAX_OVER_SCROLL_DP * getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScroll, isTouchEvent);
    }
}
