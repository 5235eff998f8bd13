/*
 * Replaces the process's default uncaught-exception handler with a singleton. On a crash, it
 * notifies an optional ExceptionCallback and passes the throwable to a CrashDialogThread. That
 * thread calls sendCrashLog, which builds a text report of package, version, Build fields, locale
 * and stack trace and uploads it with LogUploadRequest. The thread then calls exitProcess. init
 * must run before any crash is caught, and it sets the context that the report and upload depend
 * on.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.cyrevan.naren.callback.ExceptionCallback;
import com.cyrevan.naren.controller.LogUploadRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	static final String TAG = CrashHandler.class.getSimpleName();

	/** 系统默认的UncaughtException处理类 **/
	private Thread.UncaughtExceptionHandler defaultHandler;
	/** CrashHandler实例 **/
	private static CrashHandler instance = null;
	/** 程序的Context对象 **/
	Context context;
	/** 本地异常监听 **/
	private ExceptionCallback exceptionListener;

	public static CrashHandler getInstance() {
		synchronized (CrashHandler.class) {
			if (instance == null)
				instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {

		// The earlier default handler is read before this one is installed, so it is kept for
		// delegation rather than replaced by a reference to this.
		this.context = context;
		// 获取系统默认的UncaughtException处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		if (exceptionListener != null)
			exceptionListener.onBeforeHandleException(ex);

		// Delegation to the earlier handler happens only when ex is null and that handler exists;
		// any non-null throwable goes to the crash thread.
		if (ex != null || defaultHandler == null) {
			new CrashDialogThread(this, ex).start();
		} else {
			defaultHandler.uncaughtException(thread, ex);
		}

	}

	/**
	 * 构建错误报告
	 * 
	 * @param ex
	 */
	private StringBuilder buildCrashReport(Throwable ex) {

		StringBuilder report = new StringBuilder();

		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			report.append(pinfo.packageName).append(" - ")
					.append(DateUtils.printCalendarByPattern(
							DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss"))
					.append("\n");
			report.append("versionCode : ").append(pinfo.versionCode)
					.append("\n");
			report.append("versionName : ").append(pinfo.versionName)
					.append("\n");
			report.append("\n");

			// Only static fields of Build are written, one per line as lowercased name=value.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				if (!Modifier.isStatic(field.getModifiers()))
					continue;
				field.setAccessible(true);
				report.append(field.getName().toLowerCase(Locale.getDefault()))
						.append("=").append(field.get(null).toString())
						.append("\n");
			}
			report.append("country=")
					.append(Locale.getDefault().getCountry()).append("\n");
			report.append("language=")
					.append(Locale.getDefault().getLanguage()).append("\n");
			report.append("\n");
			report.append("sdk_version= " + android.os.Build.VERSION.SDK_INT);
			report.append("\n");
			report.append("os_version= " + Build.VERSION.RELEASE);
			report.append("\n");
			report.append("\n");
			StringWriter writer = new StringWriter();

			PrintWriter printer = new PrintWriter(writer, true);
			ex.printStackTrace(printer);
			report.append(writer.toString());
			report.append("\n\n");

		} catch (Exception e) {
			// Any exception stops the report where it happened; the partial text is still returned
			// and sent.
			e.printStackTrace();
		}
		return report;
	}

	/**
	 * 退出应用
	 */
	final void exitProcess() {
		// killProcess on the process's own pid ends it, with System.exit(1) following as a second
		// exit path.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

	/**
	 * 发送错误日志
	 * 
	 * @param e
	 */
	final void sendCrashLog(Throwable e) {
		// The server's answer goes only to LogUploadCallback, which just logs success or failure.
		StringBuilder builder = buildCrashReport(e);

		LogUploadRequest req = new LogUploadRequest(context);
		req.setLog(builder.toString());
		req.startRequest();
		req.setMyObserverUpadteLinstener(new LogUploadCallback(this));
	}

}
