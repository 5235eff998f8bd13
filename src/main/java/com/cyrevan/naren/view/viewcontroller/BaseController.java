/*
 * Base for controllers that work beside a BaseActivity. It owns a Handler whose callback is a
 * NetworkMessageHandler wired back to this object, passes network start, end, error and cancel
 * events on to the activity, and keeps at most one loading dialog. The public activity field must
 * be set before any event is forwarded or the dialog is shown. destroy() detaches the listener and
 * cancels the tasks tied to the handler.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cyrevan.naren.http.NetTaskManager;
import com.cyrevan.naren.http.NetworkListener;
import com.cyrevan.naren.http.NetworkMessageHandler;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.ui.LoadingDialog;

public class BaseController implements View.OnClickListener, NetworkListener{

	public BaseActivity activity;
	protected Context context;
	protected LoadingDialog progressDialog = null;
	protected Handler handler;
	private NetworkMessageHandler netCallback;

	protected BaseController() {
		// The callback comes from an overridable factory called in the constructor, so a subclass
		// override runs before that subclass's own field initializers.
		handler = new Handler(createHandlerCallback());
	}

	protected Handler.Callback createHandlerCallback() {
		netCallback = new NetworkMessageHandler(this);
		return netCallback;
	}

	/**
	 * 关闭跃动的进度条. 这里采用强制关闭的方法.
	 */
	public void closeProgressEspecially() {
		if (progressDialog != null && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void destroy() {
		// 取消事件监听
		if (netCallback != null) {
			netCallback.removeListener();
		}
		NetTaskManager.getInstance().cancelTaskByHandler(handler);
	}

	/**
	 * 返回Controller的Handler
	 */
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		
	}

	@Override
	public void onNetCancel() {
		activity.onNetCancel();
	}

	@Override
	public void onNetEnd(NetworkParam param) {
		activity.onNetEnd(param);
	}

	@Override
	public void onNetError(NetworkParam param, int errType) {
		activity.onNetError(param, errType);
	}

	@Override
	public void onNetStart(NetworkParam param) {
		activity.onNetStart(param);
	}

	@Override
	public void onClick(View view) {
		
	}
	
	/**
	 * 显示跃动的进度条
	 */
	public void onShowProgress(String title) {
		// A call while a dialog is still showing does nothing, so the new title is not applied.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(activity);
			progressDialog.show();
			progressDialog.setMessage(title);
			// When the user cancels, the listener nulls progressDialog, so the next onShowProgress
			// builds a fresh dialog.
			progressDialog.setOnCancelListener(new ControllerCancelListener(this));
		}
	}
	
	/**
	 * 传递数据跳转到其他Activity
	 */
	public void startActivityForResult(
			Class<? extends Activity> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(activity, cls);
		activity.startActivityForResult(intent, requestCode);
	}
}
