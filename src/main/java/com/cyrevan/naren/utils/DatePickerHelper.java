/*
 * Connects a DatePicker, its DatePickDialog header and a DateChangeListener around a date held as
 * Chinese text such as "2015年  03月  02日". init parses that text into a Calendar, fills and pulses
 * the header, and starts the picker with this object as its change listener. After that, each
 * change is formatted back into the same spaced form and passed to the listener. The getDateTime
 * methods read the picker, so init must run first.
 */
package com.cyrevan.naren.utils;

import android.widget.DatePicker;

import com.cyrevan.naren.ui.datetimepicker.AnimationHelper;
import com.cyrevan.naren.ui.dialog.DatePickDialog;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerHelper implements DatePicker.OnDateChangedListener {

	private DateChangeListener listener;
	private String dateString;
	private DatePicker datePicker;

	public DatePickerHelper(String date) {
		dateString = date;
	}

	// 从字符中的指定的位置截取所需要的字符(通用)
	private static String extractSegment(String source, final String string,
			final String o_p, final String b_f) {

		// Finds the first ("index") or last occurrence of string, then returns the text before it
		// ("front") or after it ("back"), or "" when it is absent. "back" skips only one
		// character, so markers must be single characters.
		int pos;

		String substr = null;

		if (o_p.equalsIgnoreCase("index"))
			pos = source.indexOf(string);
		else
			pos = source.lastIndexOf(string);

		if (b_f.equalsIgnoreCase("front")) {
			if (pos != -1)
				substr = source.substring(0, pos); // 截取所需要的部分
			else
				substr = ""; // 如果不包含该字符串,则将字符串置空。

		} else {
			if (pos != -1)
				substr = source.substring(pos + 1, source.length());
			else
				substr = "";
		}
		return substr;
	}

	private Calendar parseChineseDate(String date) {
		Calendar calendar = Calendar.getInstance();
		// For "2015年  03月  02日": cutting before 日 gives "2015年  03月  02", 年 splits that into
		// "2015" and "  03月  02", and 月 splits the rest into "  03" and "  02". After trimming,
		// this sets 2015, month 2 (zero-based March) and day 2. A text missing 年 or 月 yields "",
		// which Integer.valueOf rejects with NumberFormatException.
		String temp1 = extractSegment(date, "日", "index", "front");
		String temp24 = extractSegment(temp1, "年", "index", "front");
		String temp23 = extractSegment(temp1, "年", "index", "back");
		String temp4 = extractSegment(temp23, "月", "index", "front");
		String temp3 = extractSegment(temp23, "月", "index", "back");

		calendar.set(Integer.valueOf(temp24.trim()),
				Integer.valueOf(temp4.trim()) - 1,
				Integer.valueOf(temp3.trim()));

		return calendar;
	}

	public String getDateTime() {
		Calendar cl = Calendar.getInstance();
		cl.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (StringUtils.isNotNull(sdf.format(cl.getTime())))
			return sdf.format(cl.getTime());
		return "";
	}

	public String getDateTime2() {
		Calendar cl = Calendar.getInstance();
		cl.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年  MM月  dd日");
		return sdf.format(cl.getTime());
	}

	public String getDateTime3() {
		Calendar cl = Calendar.getInstance();
		cl.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(cl.getTime());
	}

	public void init(DatePicker view, DatePickDialog dialog) {

		this.datePicker = view;

		Calendar calendar = Calendar.getInstance();

		if (StringUtils.isNotNull(dateString)) {
			calendar = parseChineseDate(dateString);
			dialog.getDate_picker_day().setText(
					String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
			// The month label is the full month name in the default locale, upper-cased.
			dialog.getDate_picker_month().setText(
					(new DateFormatSymbols().getMonths()[calendar
							.get(Calendar.MONTH)]).toUpperCase(Locale
							.getDefault()));
			dialog.getDate_picker_year().setText(
					String.valueOf(calendar.get(Calendar.YEAR)));
			android.animation.ObjectAnimator pa = AnimationHelper.getPulseAnimator(
					dialog.getDate_picker_day(), .9f, 1.05f);
			pa.setStartDelay(500);
			pa.start();
			pa = AnimationHelper.getPulseAnimator(
					dialog.getDate_picker_month(), .9f, 1.05f);
			pa.setStartDelay(500);
			pa.start();

		} else {

			// With no date given, the picker starts at today and dateString is filled from the
			// current time.
			dateString = calendar.get(Calendar.YEAR) + "年"
					+ calendar.get(Calendar.MONTH) + "月"
					+ calendar.get(Calendar.DATE) + "日 "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);
		}
		view.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month,
			int dayOfMonth) {

		Calendar cl = Calendar.getInstance();
		// The text comes from the picker's own values, not the parameters. listener is called
		// without a null check, so it must be set before the first change.
		cl.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年  MM月  dd日");
		String Datetime = sdf.format(cl.getTime());

		listener.onMyDateChanged(view, year, month, dayOfMonth, Datetime);

	}

	public void setOnMyDateChangedListener(
			DateChangeListener dateChangeListener) {
		listener = dateChangeListener;
	}

}
