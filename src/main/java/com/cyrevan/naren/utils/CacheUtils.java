package com.cyrevan.naren.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache folder, e.g. old captcha images before a new one is saved there.
 */
public class CacheUtils {

    public static void cleanCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
