/*
 * Handler callback that, for message 100, calls the layout's initExtras when arg1 is 1 and
 * initListeners for any other arg1. It returns true for every message.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.os.Handler;
import android.os.Message;

class LinearLayoutMessageHandler implements Handler.Callback {
	final BaseLinearLayout layout;
	LinearLayoutMessageHandler(BaseLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100:// 异步初始化
			if (msg.arg1 == 1) {
				layout.initExtras();
			}else {
				layout.initListeners();
			}
			break;	
		default:
			break;
		}
		
		return true;
	}
	
}
