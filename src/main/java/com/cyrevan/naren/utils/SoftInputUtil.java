/*
 * Hides the soft keyboard for the window behind the given token through InputMethodManager, and
 * does nothing when the token is null.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法工具类
 * 
 * 
 */
public class SoftInputUtil {

    /**
     * 隐藏输入法
     */
	public static void hideSoftInput(Context context, IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
