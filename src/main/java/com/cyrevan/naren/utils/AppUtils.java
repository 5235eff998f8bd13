/*
 * Reads a string value from the app's manifest meta-data and splits comma-separated text into a
 * list; the two static helpers share no state.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
	
	/**
	 * Returns null when either argument is null, when there is no meta-data or no such key, and
	 * when the package lookup throws NameNotFoundException.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String metaValue = null;
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				metaValue = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return metaValue;
	}

	/**
	 * Splits on every comma and keeps empty pieces, e.g. "a,,b" gives [a, "", b] and a trailing
	 * comma adds an empty last tag; null or empty input returns null.
	 */
	public static List<String> getTagsList(String originalText) {
		if (originalText == null || originalText.equals("")) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		int index = originalText.indexOf(',');
		while (index != -1) {
			tags.add(originalText.substring(0, index));
			originalText = originalText.substring(index + 1);
			index = originalText.indexOf(',');
		}

		tags.add(originalText);
		return tags;
	}


}
