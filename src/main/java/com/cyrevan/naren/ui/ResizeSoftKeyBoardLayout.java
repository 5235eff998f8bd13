package com.cyrevan.naren.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Layout whose OnSoftKeyBoardListener SoftKeyBoardHandler tells when the soft keyboard shows or hides.
 */
public class ResizeSoftKeyBoardLayout extends LinearLayout {

    OnSoftKeyBoardListener listener;

    public ResizeSoftKeyBoardLayout(Context context) {
        super(context);
    }
}
