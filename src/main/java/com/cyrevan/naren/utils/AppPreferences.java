/*
 * Process-wide singleton over the SharedPreferences file "MyPreferences", plus an in-memory bitmap
 * LRU cache. Typed getters and putters map directly onto SharedPreferences calls. Transferable
 * objects are stored as fastjson strings and parsed back with a class token. Each put uses its own
 * editor and commit(), so every call is a separate synchronous write. The static
 * getResource/putResource pair reaches the cache through getInstance, so the first call of either
 * also opens the preference file.
 */
package com.cyrevan.naren.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.http.Transferable;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

public class AppPreferences {

	/**
	 * 标记是否处于debug状态
	 */
	public static boolean isDebug = false;
	/**
	 * 标记是否为测试版
	 */
	public static boolean isTest = false;
	/**
	 * 标记是否使用离线模式
	 */
	public static boolean isOffline = false;
	/**
	 * 标记是否读取过Preference的内容
	 */
	public boolean isInitialized = false;
	/**
	 * 标记是否打开图片缓存
	 */
	public boolean isCacheEnabled = false;

	/**
	 * Bounded at 409600 bytes because sizeOf returns each bitmap's byte count; least recently used
	 * entries are evicted once the total goes over.
	 */
	private final android.support.v4.util.LruCache<String, Bitmap> bitmapCache;
	private static AppPreferences instance = null;
	private SharedPreferences preferences;

	public AppPreferences() {
		initPreferences();
		bitmapCache = new android.support.v4.util.LruCache<String, Bitmap>(409600) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Bytes per row times rows: a 100-pixel-wide ARGB_8888 bitmap has 400 row bytes,
				// so 100 rows weigh 40000 and about ten such bitmaps fit.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * Lazy creation under the class lock makes concurrent first calls share one instance; the
	 * constructor needs BaseApplication.getContext() to be available.
	 */
	public static AppPreferences getInstance() {
		synchronized (AppPreferences.class) {
			if (instance == null)
				instance = new AppPreferences();
		}
		return instance;
	}

	public static Bitmap getResource(String id) {

		AppPreferences pf = getInstance();
		return pf.bitmapCache.get(id);
	}

	public static void putResource(String id, Bitmap bmp) {

		AppPreferences pf = getInstance();
		pf.bitmapCache.put(id, bmp);
	}

	/**
	 * 读取本地保存的偏好
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public float getPreferences(String key, float defValue) {
		return preferences.getFloat(key, defValue);
	}

	public int getPreferences(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public long getPreferences(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public <T extends Transferable> T getPreferences(String key,
			Class<T> cls, T t) {
		T t1;
		
		// When the stored text parses to null, the caller's default t is returned unchanged.
		t1 = JSON.parseObject(preferences.getString(key, null), cls);
		if (t1 != null) {
			t = (T) t1;
		}
		return t;
	}

	public String getPreferences(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getPreferences(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getScreenResolution() {
		// Returns the packed value written by putScreenResolution, or 0 if none was saved.
		return preferences.getInt("screenResolution", 0);
	}

	public void initPreferences() {

		if (preferences == null) {
			preferences = BaseApplication.getContext().getSharedPreferences(
					"MyPreferences", 0);
		}

	}

	/**
	 * 向本地保存偏好
	 * 
	 * @param key
	 * @param value
	 */
	public void putPreferences(String key, float value) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public void putPreferences(String key, int value) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putPreferences(String key, long value) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void putPreferences(String key, Transferable value) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, JSON.toJSONString(value));
		editor.commit();
	}

	public void putPreferences(String key, String value) {

		// A null key or value is ignored, so this cannot clear a key; removePreferences does that.
		if (key != null && value != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public void putPreferences(String key, boolean value) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void putScreenResolution(int width, int height) {

		SharedPreferences.Editor editor = preferences.edit();
		// Width goes above the low 12 bits: 1080x1920 gives (1080 << 12) | 1920 = 4425600. Then
		// value >> 12 recovers 1080 and value & 0xFFF recovers 1920, so height must stay below
		// 4096.
		editor.putInt("screenResolution", (width << 12) | height);
		editor.commit();

	}

	public void removePreferences(String key) {

		if (key != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}

}
