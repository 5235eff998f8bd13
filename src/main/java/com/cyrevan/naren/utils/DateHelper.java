package com.cyrevan.naren.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a Date for the pickers (day only, "yyyy年MM月dd日") and for the search history
 * ("yyyy-MM-dd HH:mm:ss", which sorts as text).
 */
public class DateHelper {

    public static String getDateNoTime(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    public static String getString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
