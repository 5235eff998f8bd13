/*
 * Reports each size change as a message sent to a Handler whose callback is bound to this layout.
 * The listener given to setOnSoftStateListener is stored for that callback's use.
 */
package com.cyrevan.naren.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 用于监听输入法面板的开闭状态
 */
public class SearchResizeLayout extends LinearLayout {

	SoftStateListener softStateListener;

	public SearchResizeLayout(Context context) {
		super(context);
	}

	public SearchResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		android.os.Message m = new android.os.Message();
		m.what = 9528;
		// 2 when the height shrank or barely changed, otherwise 1
		m.arg1 = (((oldh > 0 && (h < oldh)) || (Math.abs(h - oldh) < 95)) ? 2 : 1);
		new Handler(new ResizeMessageCallback(this)).sendMessage(m);
	}

	public void setOnSoftStateListener(SoftStateListener listener) {
		softStateListener = listener;
	}
}
