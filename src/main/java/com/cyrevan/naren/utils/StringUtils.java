package com.cyrevan.naren.utils;

/**
 * String checks shared by the screens and the network code.
 */
public class StringUtils {

    /**
     * True when str has at least one non-blank character.
     */
    public static boolean isNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Drops characters outside the Basic Multilingual Plane (emoji and the like) from typed
     * text; everything else, including punctuation, is kept. Null gives "".
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!Character.isSurrogate(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
