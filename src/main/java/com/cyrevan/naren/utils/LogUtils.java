package com.cyrevan.naren.utils;

import android.util.Log;

/**
 * Log wrapper for the network and database code. A message with extra arguments is a
 * String.format pattern, e.g. v(tag, "http status code : %d", 200).
 */
public class LogUtils {

    public static void v(String tag, String msg, Object... args) {
        Log.v(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
