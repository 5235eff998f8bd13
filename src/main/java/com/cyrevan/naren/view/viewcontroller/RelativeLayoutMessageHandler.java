/*
 * Handler callback that, for message 100, calls the layout's initExtras when arg1 is 1 and
 * initListeners for any other arg1. It reports every message as handled.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.os.Handler;
import android.os.Message;

class RelativeLayoutMessageHandler implements Handler.Callback {
	final BaseRelativeLayout layout;
	
	RelativeLayoutMessageHandler(BaseRelativeLayout layout) {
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
