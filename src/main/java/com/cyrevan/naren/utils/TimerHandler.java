/*
 * Receives the messages posted from the timer thread and runs the manager's callback on this
 * handler's Looper thread, reading the callback at delivery time.
 */
package com.cyrevan.naren.utils;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
	final TimerManager timerManager;

	TimerHandler(TimerManager timerManager) {
		this.timerManager = timerManager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (timerManager.callBack != null) {
			timerManager.callBack.onTimerCallBack();
		}

	}
}
