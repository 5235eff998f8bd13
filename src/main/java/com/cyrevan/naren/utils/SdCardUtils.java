package com.cyrevan.naren.utils;

import android.os.Environment;

/**
 * Tells whether external storage can be written, for database/SdCardDatabaseContext.
 */
public class SdCardUtils {

    public static boolean detectAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
