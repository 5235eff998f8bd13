/*
 * Single-method listener interface that hands a produced Bitmap back to its caller.
 */
package com.cyrevan.naren.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
	/**
	 * 传递bitmap
	 */
    public void onGetBitmap(Bitmap bitmap);
	
}
