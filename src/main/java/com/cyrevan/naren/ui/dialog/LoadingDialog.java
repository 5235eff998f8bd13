/*
 * Loading dialog that shows an animated circle and a message, and can end in a success or a
 * failure state.
 */
package com.cyrevan.naren.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.animatedcircleloadingview.AnimatedCircleLoadingView;

public class LoadingDialog extends BaseDialog {

	AnimatedCircleLoadingView loadingView;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	private void bindViews() {
		loadingView = (AnimatedCircleLoadingView) findViewById(R.id.circle_loading_view);
		messageView = (TextView) findViewById(R.id.message);
	}

	@Override
	public void setContainerView() {
		setContentView(R.layout.synresume_loading_dialog_view);
		// Views are bound right after the layout is set, so setMessage and the loading methods
		// depend on this having run.
		bindViews();
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void startLoading() {
		loadingView.startDeterminate();
	}

	// 在后台线程模拟进度
	public void startPercentMockThread(Activity activity) {

		// Progress is mocked off the UI thread by ProgressLoopTask.
		ProgressLoopTask progressLoopTask = new ProgressLoopTask(this, activity);
		Thread thread = new Thread(progressLoopTask);
		thread.start();
	}

	final void postProgress(Activity activity, int percent) {
		// Hops onto the activity's UI thread, since the percent update touches views and may be
		// requested from the worker thread.
		activity.runOnUiThread(new PercentUpdateTask(this, percent));
	}

	// 加载成功
	public void stopLoadingOk() {
		loadingView.stopOk();
	}

	// 加载失败
	public void stopLoadingFailure() {
		loadingView.stopFailure();
	}

}
