/*
 * Runs a repeating java.util.Timer whose TimerTickTask posts an empty message to a TimerHandler,
 * which calls the stored TimerCallBack on the thread that built this manager. Set delay, period
 * and callback before startTimer. stopTimer cancels and drops both the timer and the task, so a
 * later startTimer makes fresh ones.
 */
package com.cyrevan.naren.utils;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @Description: 定时器，定时通过Handler发送消息并调用回调
 */
public class TimerManager {
	/** 定时事件触发时间，默认45秒启动 */
	private int delay = 45000;
	/** 定时器执行间隔（毫秒），默认1 */
	private int period = 1;
	/** 创建了一个定时器，用来计划安排需要循环执行的任务 */
	private Timer timer = null;
	/** 定时器相关任务，通过Handler调用TimerCallBack回调方法 */
	private TimerTask timerTask = null;
	/** 收到消息后调用TimerCallBack回调 */
	@SuppressLint("HandlerLeak")
	Handler handler = new TimerHandler(this);
	/** 自定义回调内容 */
	TimerCallBack callBack;

	/**
	 * ## setDelay :设置定时器延时时间
	 * @param delay 延时时间(毫秒)
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}


	/**
	 * ## setPeriod :设置定时器每隔多长时间再次计时
	 * @param period 计时间隔（毫秒）
	 */
	public void setPeriod(int period) {
		this.period = period;
	}

	/**
	 * ## setmTimerManagerCallBack :设置自定义回调内容
	 * @param callBack 自定义TimerCallBack回调内容
	 */
	public void setmTimerManagerCallBack(TimerCallBack callBack) {
		this.callBack = callBack;
	}


	/**
	 * ## startTimer :开启定时器
	 */
	public void startTimer(){
		if(timer == null){
			timer = new Timer();
		}

		if(timerTask == null){
			timerTask = new TimerTickTask(this);
		}

		if(timer != null && timerTask != null)
			timer.schedule(timerTask, delay, period);
	}

	/**
	 * ## stopTimer :停止定时器
	 */
	public void stopTimer(){
		if(timer != null){
			// A cancelled Timer cannot be reused, so the field is reset to null.
			timer.cancel();
			timer = null;
		}

		if(timerTask != null){
			timerTask.cancel();
			timerTask = null;
		}
	}

}
