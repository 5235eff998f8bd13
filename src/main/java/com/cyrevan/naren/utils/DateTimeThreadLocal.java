/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat, created on first get(), because
 * SimpleDateFormat is not thread-safe.
 */
package com.cyrevan.naren.utils;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal {
	
	protected SimpleDateFormat createDateTimeFormat()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	protected Object initialValue() {
		return createDateTimeFormat();
	}
}
