/*
 * Receives the crash-log upload result and only logs it: success when the response is a JSON
 * object whose err_code is 0, failure otherwise.
 */
package com.cyrevan.naren.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.http.ResultListener;

/**     
 * 日志上报回调
 */
class LogUploadCallback implements ResultListener {

	final CrashHandler crashHandler;

	LogUploadCallback(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void onFail() {
		LogUtils.i(CrashHandler.TAG, "发送日志失败");
	}

	@Override
	public void onSuccess(String result) {
		// A non-object response fails the cast and unparsable text throws; both reach the catch
		// and are logged as failure.
		try {
			JSONObject jsonObject = (JSONObject) JSON.parse(result);
			if (jsonObject.getIntValue("err_code") == 0)
				LogUtils.i(CrashHandler.TAG, "发送日志成功");
			else
				LogUtils.i(CrashHandler.TAG, "发送日志失败");
		} catch (Exception e) {
			LogUtils.i(CrashHandler.TAG, "发送日志失败");
		}
	}

}
