package com.cyrevan.naren.utils;

/**
 * Null-safe string comparison, used by http/HttpRequestTask for proxy and APN names.
 */
public class EqualityUtils {

    /**
     * True when both are null, or both are non-null and equal ignoring case.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equalsIgnoreCase(b);
    }
}
