package com.cyrevan.naren.utils.afinalutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.cyrevan.naren.ui.LoadingView;
import com.cyrevan.naren.utils.crypto.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;
import net.tsz.afinal.bitmap.download.Downloader;
import net.tsz.afinal.core.AsyncTask;

/**
 * Image loader with a memory and a disk cache, adapted from afinal's FinalBitmap.
 * view/viewcontroller/BaseApplication configures two of them (displayBitmapCache for avatars and
 * logos, drawn with rounded corners, and photoBitmapCache for photos) and the lists call
 * display(view, address, false). The address is an http(s) URL or a local file path. A bitmap is
 * taken from memory, else loaded on a pool thread from the disk cache or its address, scaled
 * down to the configured size, cached and shown if the view still wants it.
 */
public class BitmapCore {

	/** Held while loads wait for resumeWork after pauseWork. */
	final Object lock = new Object();

	volatile boolean paused = false;

	/** Set to drop results of loads still running. */
	volatile boolean exitTasksEarly = false;

	final BitmapConfig globalConfig;

	BitmapCache cache;

	private final Context context;

	private int threadSize = 3;

	private int memoryCacheSize = 2 * 1024 * 1024;

	private int displayStyle = 0;

	private ExecutorService executor;

	/** The load each view waits for; loads of views no longer referenced are dropped. */
	private static final Map<View, AsyncTask<Object, Void, Bitmap>> viewTasks = Collections
			.synchronizedMap(new WeakHashMap<View, AsyncTask<Object, Void, Bitmap>>());

	public BitmapCore(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext()
				: context;
		globalConfig = new BitmapConfig(this, this.context);
		globalConfig.displayer = new StyleDisplayer();
		globalConfig.downloader = new SimpleDownloader();
	}

	public BitmapCore configBitmapLoadThreadSize(int size) {
		if (size >= 1) {
			threadSize = size;
		}
		return this;
	}

	public BitmapCore configDiskCachePath(String path) {
		globalConfig.cachePath = path;
		return this;
	}

	/**
	 * Memory cache size in bytes.
	 */
	public BitmapCore configMemoryCacheSize(int size) {
		memoryCacheSize = size;
		return this;
	}

	/**
	 * 1 draws bitmaps with rounded corners, 0 as they are.
	 */
	public BitmapCore configDisplayStyle(int style) {
		displayStyle = style;
		return this;
	}

	/**
	 * Largest width bitmaps are decoded to; applies to loads started after the call.
	 */
	public BitmapCore configBitmapMaxWidth(int width) {
		globalConfig.maxWidth = width;
		globalConfig.displayConfig.setBitmapWidth(width);
		return this;
	}

	/**
	 * Largest height bitmaps are decoded to.
	 */
	public BitmapCore configBitmapMaxHeight(int height) {
		globalConfig.maxHeight = height;
		globalConfig.displayConfig.setBitmapHeight(height);
		return this;
	}

	/**
	 * Creates the caches and the load threads from the settings made so far.
	 */
	public BitmapCore init() {
		File dir = null;
		if (!TextUtils.isEmpty(globalConfig.cachePath)) {
			dir = new File(globalConfig.cachePath);
			dir.mkdirs();
		}
		// Where the configured folder cannot be written (no external storage), the app's own
		// cache folder is used.
		if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
			dir = new File(context.getCacheDir(), "bitmap");
			dir.mkdirs();
		}
		cache = new BitmapCache(memoryCacheSize, dir);
		executor = Executors.newFixedThreadPool(threadSize);
		return this;
	}

	/**
	 * Shows the image at uri in imageView. An empty uri leaves the view as it is.
	 *
	 * @param flag false at every caller; it has no effect here
	 */
	public void display(ImageView imageView, String uri, boolean flag) {
		if (imageView == null || TextUtils.isEmpty(uri)) {
			return;
		}
		if (cache == null) {
			init();
		}
		AsyncTask<Object, Void, Bitmap> previous = viewTasks.get(imageView);
		Bitmap bitmap = globalConfig.memoryCacheEnabled ? cache.getFromMemoryCache(uri) : null;
		if (bitmap != null) {
			if (previous != null) {
				previous.cancel(true);
				viewTasks.remove(imageView);
			}
			globalConfig.displayer.loadCompletedisplay(imageView, bitmap,
					globalConfig.displayConfig);
			return;
		}
		if (previous instanceof ImageLoadTask && uri.equals(((ImageLoadTask) previous).uri)
				&& !previous.isCancelled()) {
			return;
		}
		if (previous != null) {
			previous.cancel(true);
		}
		ImageLoadTask task = new ImageLoadTask(imageView, uri, copyDisplayConfig());
		viewTasks.put(imageView, task);
		task.executeOnExecutor(executor, uri);
	}

	private BitmapDisplayConfig copyDisplayConfig() {
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setBitmapWidth(globalConfig.displayConfig.getBitmapWidth());
		config.setBitmapHeight(globalConfig.displayConfig.getBitmapHeight());
		config.setAnimation(globalConfig.displayConfig.getAnimation());
		config.setAnimationType(globalConfig.displayConfig.getAnimationType());
		return config;
	}

	/**
	 * The load that view waits for, if it is a BitmapLoadTask.
	 */
	static BitmapLoadTask getBitmapTask(LoadingView view) {
		if (view == null) {
			return null;
		}
		AsyncTask<Object, Void, Bitmap> task = viewTasks.get(view);
		return task instanceof BitmapLoadTask ? (BitmapLoadTask) task : null;
	}

	/**
	 * Runs on a load thread: the bitmap for key from the disk cache or its address, decoded to
	 * at most the size in config. Null when it cannot be had.
	 */
	Bitmap fetchBitmap(String key, BitmapDisplayConfig config) {
		byte[] data = cache.getFromDiskCache(key);
		if (data == null) {
			for (int i = 0; i < Math.max(1, globalConfig.retryCount) && data == null; i++) {
				data = globalConfig.downloader.download(key);
			}
			if (data != null) {
				cache.addToDiskCache(key, data);
			}
		}
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int reqWidth = config.getBitmapWidth();
		int reqHeight = config.getBitmapHeight();
		int sample = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			while (options.outWidth / (sample * 2) >= reqWidth
					&& options.outHeight / (sample * 2) >= reqHeight) {
				sample *= 2;
			}
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * Empties the memory and disk caches.
	 */
	public void clearCache() {
		if (cache != null) {
			cache.clearMemoryCache();
			cache.clearDiskCache();
		}
	}

	/**
	 * Loads not yet reading wait until resumeWork.
	 */
	public void pauseWork() {
		synchronized (lock) {
			paused = true;
		}
	}

	public void resumeWork() {
		synchronized (lock) {
			paused = false;
			lock.notifyAll();
		}
	}

	public void removeFromDiskCache(String key) {
		if (cache != null) {
			cache.removeFromDiskCache(key);
		}
	}

	/**
	 * Cancels the loads of uri.
	 */
	public void cancelTask(String uri) {
		synchronized (viewTasks) {
			for (AsyncTask<Object, Void, Bitmap> task : new ArrayList<AsyncTask<Object, Void, Bitmap>>(
					viewTasks.values())) {
				if (task instanceof ImageLoadTask && ((ImageLoadTask) task).uri.equals(uri)) {
					task.cancel(true);
				}
			}
		}
	}

	/**
	 * Memory cache (by bitmap bytes) and disk cache (one file per address, named by its md5).
	 */
	static class BitmapCache {

		private final LruCache<String, Bitmap> memoryCache;

		private final File diskDir;

		BitmapCache(int memorySize, File diskDir) {
			this.memoryCache = new LruCache<String, Bitmap>(Math.max(1, memorySize)) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return Math.max(1, value.getRowBytes() * value.getHeight());
				}
			};
			this.diskDir = diskDir;
		}

		void addToMemoryCache(String key, Bitmap bitmap) {
			if (key != null && bitmap != null) {
				memoryCache.put(key, bitmap);
			}
		}

		Bitmap getFromMemoryCache(String key) {
			return memoryCache.get(key);
		}

		void clearMemoryCache() {
			memoryCache.evictAll();
		}

		private File diskFile(String key) {
			return new File(diskDir, Md5Utils.getMD5(key));
		}

		byte[] getFromDiskCache(String key) {
			File file = diskFile(key);
			if (!file.isFile()) {
				return null;
			}
			try {
				return readAll(new FileInputStream(file));
			} catch (IOException e) {
				return null;
			}
		}

		void addToDiskCache(String key, byte[] data) {
			OutputStream out = null;
			try {
				out = new FileOutputStream(diskFile(key));
				out.write(data);
			} catch (IOException e) {
				diskFile(key).delete();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}

		void removeFromDiskCache(String key) {
			diskFile(key).delete();
		}

		void clearDiskCache() {
			File[] files = diskDir.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Loads one address for an ImageView.
	 */
	private class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

		final String uri;

		private final ImageView imageView;

		private final BitmapDisplayConfig config;

		ImageLoadTask(ImageView imageView, String uri, BitmapDisplayConfig config) {
			this.imageView = imageView;
			this.uri = uri;
			this.config = config;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			synchronized (lock) {
				while (paused && !isCancelled()) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						return null;
					}
				}
			}
			if (isCancelled() || exitTasksEarly) {
				return null;
			}
			Bitmap bitmap = fetchBitmap(uri, config);
			if (bitmap != null && globalConfig.memoryCacheEnabled) {
				cache.addToMemoryCache(uri, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (viewTasks.get(imageView) != this) {
				return;
			}
			viewTasks.remove(imageView);
			if (bitmap != null && !exitTasksEarly) {
				globalConfig.displayer.loadCompletedisplay(imageView, bitmap, config);
			}
		}

		@Override
		protected void onCancelled(Bitmap bitmap) {
			if (viewTasks.get(imageView) == this) {
				viewTasks.remove(imageView);
			}
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	/**
	 * Sets the bitmap on the ImageView, with rounded corners for display style 1, and plays the
	 * configured animation if there is one.
	 */
	private class StyleDisplayer implements Displayer {

		@Override
		public void loadCompletedisplay(View view, Bitmap bitmap, BitmapDisplayConfig config) {
			if (!(view instanceof ImageView)) {
				return;
			}
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(displayStyle == 1 ? roundCorners(bitmap) : bitmap);
			if (config != null && config.getAnimation() != null) {
				imageView.startAnimation(config.getAnimation());
			}
		}

		private Bitmap roundCorners(Bitmap bitmap) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float radius = Math.min(width, height) / 10f;
			Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
			return output;
		}
	}

	/**
	 * Reads an http(s) address with a GET, anything else as a file path ("file://" allowed).
	 */
	private static class SimpleDownloader implements Downloader {

		@Override
		public byte[] download(String urlString) {
			try {
				if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
					HttpURLConnection connection = (HttpURLConnection) new URL(urlString)
							.openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(30000);
					try {
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							return null;
						}
						return readAll(connection.getInputStream());
					} finally {
						connection.disconnect();
					}
				}
				String path = urlString.startsWith("file://") ? urlString.substring(7) : urlString;
				File file = new File(path);
				return file.isFile() ? readAll(new FileInputStream(file)) : null;
			} catch (IOException e) {
				return null;
			}
		}
	}
}
