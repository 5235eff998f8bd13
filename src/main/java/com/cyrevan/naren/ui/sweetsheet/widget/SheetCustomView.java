package com.cyrevan.naren.ui.sweetsheet.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel of a sweet sheet; it holds the one content view given with setCustomView.
 */
public class SheetCustomView extends FrameLayout {

    public SheetCustomView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Taps on the panel stay on it and do not reach the dimmed background.
        setClickable(true);
    }

    public void setCustomView(View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
