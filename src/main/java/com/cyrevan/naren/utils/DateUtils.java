package com.cyrevan.naren.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date parsing and formatting for the profile editors, pickers and chat screens. Server times are
 * "yyyy-MM-dd HH:mm:ss" and stored dates "yyyy-MM-dd".
 */
public class DateUtils {

    /** Server date-time form, used by formatCalendarToString. */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Taps closer together than this count as one (see isFastClick). */
    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    public static Calendar getCurrentDateTime() {
        return Calendar.getInstance();
    }

    /**
     * A copy of calendar moved by months.
     */
    public static Calendar addMonths(Calendar calendar, int months) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.MONTH, months);
        return result;
    }

    /**
     * The calendar in the server form "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatCalendarToString(Calendar calendar) {
        return printCalendarByPattern(calendar, DATE_TIME_PATTERN);
    }

    public static String printCalendarByPattern(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Parses time with pattern. Text that does not parse gives the current time, so callers that
     * compare two dates never get null.
     */
    public static Calendar getCalendarByPattern(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (time == null) {
            return calendar;
        }
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            // keeps the current time
        }
        return calendar;
    }

    /**
     * Re-formats time from inPattern to outPattern, e.g. ("yyyy年MM月", "yyyy-MM-dd",
     * "2015-05-01") gives "2015年05月". Empty or unparsable text gives "".
     */
    public static String prttenTime(String outPattern, String inPattern, String time) {
        if (!StringUtils.isNotNull(time)) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(inPattern, Locale.getDefault());
            SimpleDateFormat out = new SimpleDateFormat(outPattern, Locale.getDefault());
            return out.format(in.parse(time));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Turns a picked date into the stored form "yyyy-MM-dd": "1990年05月12日" and "1990年5月12日"
     * give "1990-05-12", "19900512" gives "1990-05-12". Other text is returned unchanged.
     */
    public static String fixDateString(String date) {
        if (date == null) {
            return null;
        }
        Matcher m = Pattern.compile("^(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})\\D*$").matcher(date.trim());
        if (!m.matches()) {
            m = Pattern.compile("^(\\d{4})(\\d{2})(\\d{2})$").matcher(date.trim());
            if (!m.matches()) {
                return date;
            }
        }
        return String.format(Locale.US, "%s-%02d-%02d", m.group(1),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") shown with pattern. Text that does not parse is
     * returned as it is; null gives "".
     */
    public static String getChatTimeText(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String text = prttenTime(pattern, DATE_TIME_PATTERN, time);
        return StringUtils.isNotNull(text) ? text : time;
    }

    /**
     * How much later end is than start, in units of the given length in milliseconds (see
     * TimeUnitConst), rounded down. Times are server times; if either does not parse the result
     * is 0.
     */
    public static long getMistiming(String start, String end, long unit) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault());
            long diff = format.parse(end).getTime() - format.parse(start).getTime();
            return diff / unit;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True when called again within half a second of the last call that returned false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
