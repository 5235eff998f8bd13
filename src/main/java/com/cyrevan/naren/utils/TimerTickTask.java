/*
 * Runs on the Timer's background thread and only posts message 0, handing the callback off to the
 * handler's thread.
 */
package com.cyrevan.naren.utils;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
	final TimerManager timerManager;

	TimerTickTask(TimerManager timerManager) {
		this.timerManager = timerManager;
	}


	@Override
	public void run() {
		timerManager.handler.sendEmptyMessage(0);
	}

}
