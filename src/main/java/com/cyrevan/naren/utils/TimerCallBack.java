package com.cyrevan.naren.utils;

/**
 * 
 * @ClassName: TimerCallBack
 * @Description: 自定义计时器回调时内容
 *
 */
public interface TimerCallBack {
	/**
	 * Called once per tick on the thread that created the TimerManager.
	 */
	public void onTimerCallBack();
}
