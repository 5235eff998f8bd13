/*
 * Timer task that posts an empty message to the handler on each run, moving the scroll step off
 * the timer thread.
 */
package com.cyrevan.naren.ui;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 定时向Handler发送消息，驱动PickerView滚动
 */
class PickerScrollTask extends TimerTask {
	final PickerView pickerView;
	/**
	 * 接收滚动消息的Handler
	 */
	Handler handler;


	public PickerScrollTask(PickerView pickerView, Handler handler) {
		super();
		this.pickerView = pickerView;
		this.handler = handler;
	}

	@Override
	public void run() {
        handler.sendMessage(handler.obtainMessage());
	}

}
