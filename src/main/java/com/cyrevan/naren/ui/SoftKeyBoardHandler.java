/*
 * Handles messages whose what is 9528: arg1 equal to 1 calls layout.listener.onSoftHide, any other
 * arg1 calls onSoftDisplay. The listener must already be set. Every message returns true.
 */
package com.cyrevan.naren.ui;

import android.os.Handler;
import android.os.Message;

class SoftKeyBoardHandler implements Handler.Callback {
	final ResizeSoftKeyBoardLayout layout;

	SoftKeyBoardHandler(ResizeSoftKeyBoardLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 9528:
				if (msg.arg1 == 1) {
					layout.listener.onSoftHide(); // 隐藏
				} else {
					layout.listener.onSoftDisplay(); // 显示
				}
				break;
			default:
				break;
		}
		return true;
	}
}
