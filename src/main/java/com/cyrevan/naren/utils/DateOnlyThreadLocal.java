/*
 * Gives each thread its own lazily created yyyy-MM-dd SimpleDateFormat, since that class is not
 * thread-safe.
 */
package com.cyrevan.naren.utils;

import java.text.SimpleDateFormat;

final class DateOnlyThreadLocal extends ThreadLocal {
	
	protected SimpleDateFormat createDateFormat()
	{
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	protected Object initialValue() {
		return createDateFormat();
	}
}
