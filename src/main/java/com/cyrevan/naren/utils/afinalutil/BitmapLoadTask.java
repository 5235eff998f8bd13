/*
 * Loads one bitmap for a LoadingView in the background and shows it when done. doInBackground
 * waits while the owning BitmapCore is paused, then fetches through it and stores the result in
 * its memory cache. onPostExecute hides the view's progress bar and hands the bitmap to the
 * configured displayer. The view is held weakly and is used only while BitmapCore.getBitmapTask
 * still reports this task for it, and onCancelled wakes every thread waiting on the shared lock.
 */
package com.cyrevan.naren.utils.afinalutil;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrevan.naren.ui.LoadingView;

import java.lang.ref.WeakReference;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.core.AsyncTask;

class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
	private Object url;
	private final WeakReference<LoadingView> imageRef;
	private final BitmapDisplayConfig config;

	final BitmapCore loader;

	public BitmapLoadTask(BitmapCore loader,LoadingView imageView, BitmapDisplayConfig config) {
		this.loader = loader;
		imageRef = new WeakReference<LoadingView>(imageView);
		this.config = config;
	}

	/**
	 * Returns null once the view is collected or getBitmapTask reports another task for it, so a
	 * stale task neither fetches nor draws.
	 */
	private LoadingView getTargetView() {
		LoadingView imageView = imageRef.get();
		BitmapLoadTask bitmapWorkerTask = BitmapCore.getBitmapTask(imageView);

		return this == bitmapWorkerTask ? imageView : null;
	}

	protected Bitmap loadBitmap(Object... params) {
		url = params[0];
		String key = String.valueOf(url);
		Bitmap bitmap = null;

		// Wait here if work is paused and the task is not cancelled
		synchronized (loader.lock) {
			// The loop rechecks after each wake or swallowed interrupt, and handleCancel's
			// notifyAll lets a cancelled task leave it.
			while (loader.paused && !isCancelled()) {
				try {
					loader.lock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		if (bitmap == null && !isCancelled() && getTargetView() != null
				&& !loader.exitTasksEarly) {
			bitmap = loader.fetchBitmap(key, config);
		}

		if (bitmap != null) {
			loader.cache.addToMemoryCache(key, bitmap);
		}

		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {

		if (isCancelled() || loader.exitTasksEarly) {
			bitmap = null;
		}

		final LoadingView targetView = getTargetView();
		
		if (bitmap != null && targetView != null) {
			// 隐藏加载进度条
			targetView.getProgressBarLoading().setVisibility(View.GONE);

			loader.globalConfig.displayer.loadCompletedisplay(
					targetView.getImageView(), bitmap, config);
		}
	}

	protected void handleCancel(Bitmap value) {
		super.onCancelled(value);
		synchronized (loader.lock) {
			loader.lock.notifyAll();
		}
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onCancelled(Bitmap bitmap) {
		handleCancel(bitmap);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}
}
