/*
 * Runs once per timer tick on the handler's thread. It brakes pickerView.velocity by 5 per tick.
 * Once the magnitude drops below 5, it zeroes the velocity, stops the task and fires onScrollEnd,
 * redrawing each time.
 */
package com.cyrevan.naren.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 选择器滚动处理类
 *
 */
class PickerScrollHandler extends Handler {
	final PickerView pickerView;

	PickerScrollHandler(PickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Math.abs(pickerView.velocity) < 5) {
			pickerView.velocity = 0;
			if (pickerView.scrollTask != null) {
				pickerView.scrollTask.cancel();
				pickerView.scrollTask = null;
				pickerView.onScrollEnd(); //滚动结束
			}
		} else {
			// velocity/|velocity| gives the sign, so the speed shrinks toward zero: -12 becomes
			// -7, then -2, then stops.
			pickerView.velocity = pickerView.velocity - pickerView.velocity / Math.abs(pickerView.velocity) * 5;
		}
		pickerView.invalidate();
	}
}
