package com.cyrevan.naren.utils;

/**
 * Units for {@link DateUtils#getMistiming}: each value is the unit's length in milliseconds.
 */
public class TimeUnitConst {

    public static final long SEC = 1000L;

    public static final long MIN = 60 * SEC;

    public static final long HOUR = 60 * MIN;
}
