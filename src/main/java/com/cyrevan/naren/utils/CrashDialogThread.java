/*
 * Runs the crash sequence on a new thread: it shows a toast, uploads the report through
 * CrashHandler, waits three seconds, then ends the process.
 */
package com.cyrevan.naren.utils;

import android.os.Looper;

/**
 * 提示异常、发送错误日志后退出进程
 *
 */
class CrashDialogThread extends Thread {

	final Throwable ex;
	final CrashHandler crashHandler;

	CrashDialogThread(CrashHandler crashHandler, Throwable ex) {
		super();
		this.crashHandler = crashHandler;
		this.ex = ex;
	}

	@Override
	public void run() {
		// A Looper on this thread lets the toast be shown off the main thread.
		Looper.prepare();
		ex.printStackTrace();
		ToastUtils.showCustom(crashHandler.context, "程序异常");
		// 发送错误报告
		crashHandler.sendCrashLog(ex);
		try {
			sleep(3000);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		crashHandler.exitProcess();
		Looper.loop();
	}
}
