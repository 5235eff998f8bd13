package com.cyrevan.naren.utils;

import android.widget.DatePicker;

/**
 * year, month and dayOfMonth come straight from the DatePicker, so month is zero-based. datetime
 * shows the month starting from 1.
 */
public interface DateChangeListener {
	/**
	 * 
	 * @param view
	 * @param year
	 *            The updated year
	 * @param month
	 *            The updated month
	 * @param dayOfMonth
	 *            The updated day
	 * @param datetime
	 *            完整的中文日期 格式如 2015年  03月  02日
	 */
	public void onMyDateChanged(DatePicker view, int year, int month,
			int dayOfMonth, String datetime);
}
