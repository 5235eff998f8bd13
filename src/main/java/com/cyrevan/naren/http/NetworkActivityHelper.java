/*
 * Ties an Activity's network requests to one shared loading dialog and a retry prompt, acting as
 * the NetworkListener behind a Handler built on NetworkMessageHandler. Requests with
 * followRedirect set open the dialog on start and close it on end through a counter, so
 * overlapping requests share a single dialog. Their errors show a retry prompt whose right button
 * restarts the request on this helper's handler. Cancelling the dialog resets the count and, by
 * default, cancels type-0 tasks through NetTaskManager.
 */
package com.cyrevan.naren.http;

import android.app.Activity;
import android.os.Handler;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.LoadingDialog;
import com.cyrevan.naren.ui.dialog.AlertDialogs;

/**
 * Handles the progress dialog and the retry dialog of network requests.
 */
public abstract class NetworkActivityHelper implements NetworkListener {
	protected LoadingDialog progressDialog = null;
	/**
	 * Open progress requests. For example, two starts give 2, the first end leaves the dialog up
	 * at 1, and the second dismisses it at 0.
	 */
	protected int progressCount = 0;

	/**
	 * The Activity which create this helper
	 */
	public Activity activity;

	/**
	 * default is only handle NetworkMessage
	 */
	public Handler handler;

	public NetworkActivityHelper(Activity activity) {
		this.activity = activity;
		handler = new Handler(new NetworkMessageHandler(this));
	}

	public abstract void startRequest();

	public void onNetCancel() {
		closeProgress();
	}

	public void onNetEnd(NetworkParam req) {
		if (req.followRedirect) {
			closeProgress();
		}
	}

	public void onNetError(NetworkParam req, int errorCode) {
		showErrorDialog(req);
	}

	@Override
	public void onMsgSearchComplete(NetworkParam request) {

	}

	public void onNetProgressCancel() {
		cancelNetWorkByType(0);
	}

	public void onNetStart(NetworkParam req) {
		if (req.followRedirect) {
			onShowProgress(req, req.tag);
		}
	}

	public void onShowProgress(NetworkParam req, String msg) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(activity);
			progressDialog.show();
			if (null != req) {
				if (req.tag != null && req.tag.length() > 0) {
					progressDialog.setMessage(req.tag);
				}
				// Back-key cancel is allowed only for async requests, and it fires
				// ProgressCancelListener.
				progressDialog.setCancelable(req.isAsync);
			} else {
				progressDialog.setMessage(msg);
			}
			progressDialog.setOnCancelListener(new ProgressCancelListener(this, req));
			progressCount++;
		} else {
			progressCount++;
		}
	}

	public void showErrorDialog(NetworkParam req) {
		if (req.followRedirect) {
			AlertDialogs.showAlertDialog(activity, new RetryDialogCallback(this, req), activity.getString(R.string.notice_title), activity.getString(R.string.network_failed), activity.getString(R.string.cancel), activity.getString(R.string.retry), 0);
		}
	}

	public void closeProgress() {
		if (progressDialog == null) {
			// Close calls made without a dialog reset the count instead of driving it negative.
			progressCount = 0;
		} else {
			progressCount--;
			if (progressCount <= 0) {
				progressCount = 0;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			}
		}
	}

	public void cancelNetWorkByType(int type) {
		NetTaskManager.getInstance().cancelTaskByType(type);
	}

	public void cancelNetWorkByUrl(String url) {
		NetTaskManager.getInstance().cancelTaskByUrl(url);
	}

}
