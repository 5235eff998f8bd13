/*
 * Holds the settings a BitmapCore works with, and the constructor fills in the defaults. These are
 * three retries, the memory cache turned on, and a display config with no animation whose bitmap
 * bounds are half the screen width.
 */
package com.cyrevan.naren.utils.afinalutil;

import android.content.Context;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;
import net.tsz.afinal.bitmap.download.Downloader;

class BitmapConfig {

	public String cachePath;

	public Displayer displayer;

	public Downloader downloader;

	public int retryCount;
	
	public boolean memoryCacheEnabled;
	
	public float scale;
	public int maxWidth;
	public int maxHeight;
	public BitmapDisplayConfig displayConfig;
	final BitmapCore owner;
	public BitmapConfig(BitmapCore bitmapCore,Context context) {
		owner = bitmapCore;
		retryCount = 3;
		this.memoryCacheEnabled = true;
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setAnimation(null);
		displayConfig.setAnimationType(1);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels; 
        //默认设置图片宽度为屏幕宽度的一半
		int size=(int)Math.floor(screenWidth/2);
        displayConfig.setBitmapHeight(size);
        displayConfig.setBitmapWidth(size);
	}
}
