package com.cyrevan.naren.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that tells an OnSoftKeyBoardListener when the soft keyboard shows or hides, judged from
 * its own size changes. SoftKeyBoardHandler delivers the message on the UI thread.
 */
public class ResizeSoftKeyBoardLayout extends LinearLayout {

    OnSoftKeyBoardListener listener;

    public ResizeSoftKeyBoardLayout(Context context) {
        super(context);
    }

    public ResizeSoftKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyBoardListener(OnSoftKeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // No listener, nothing to tell (SoftKeyBoardHandler calls it without a check).
        if (listener == null) {
            return;
        }
        Message m = new Message();
        m.what = 9528;
        // 2 (shown) when the height shrank, 1 (hidden) when it grew back or was first set.
        m.arg1 = (oldh > 0 && h < oldh) ? 2 : 1;
        new Handler(new SoftKeyBoardHandler(this)).sendMessage(m);
    }
}
