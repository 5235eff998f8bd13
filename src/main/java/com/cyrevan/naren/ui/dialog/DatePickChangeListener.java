/*
 * Keeps the date dialog's day, month and year labels in step with the picker's current date.
 */
package com.cyrevan.naren.ui.dialog;

import android.widget.DatePicker;
import android.widget.TextView;

import com.cyrevan.naren.utils.DateChangeListener;

import java.text.DateFormatSymbols;
import java.util.Locale;

final class DatePickChangeListener implements DateChangeListener {
   private final TextView titleView;
   private final DatePickDialog otherDialog;

    DatePickChangeListener(TextView titleView, DatePickDialog otherDialog) {
        this.titleView = titleView;
        this.otherDialog = otherDialog;
    }

    @Override
    public void onMyDateChanged(DatePicker datePicker, int y, int month, int d, String datestr) {
        if (titleView != null) {

        }

        otherDialog.getDate_picker_day().setText(String.valueOf(d));
        // month indexes the default-locale month names, where 0 is January, so 2 gives "MARCH" in
        // English. It must lie in 0–11. Day and year are shown as plain numbers.
        otherDialog.getDate_picker_month().setText(new DateFormatSymbols().getMonths()[month].toUpperCase(Locale.getDefault()));
        otherDialog.getDate_picker_year().setText(String.valueOf(y));


    }
}
