/*
 * Receives the confirm click of the date picker opened by CommonDataUtils.showDatePicker: it
 * closes the dialog, takes the picked date as text and writes it into the target TextView in the
 * list sub-text colour. When markToday is set, a pick equal to today is written as "至今" instead,
 * which showDatePicker later reads as a request to start the picker on today.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.dialog.BaseDialog;
import com.cyrevan.naren.ui.dialog.DatePickerCallback;

import java.util.Calendar;
import java.util.Date;

final class DatePickCallback implements DatePickerCallback {
    final boolean markToday;
    final TextView dateView;
    final Context context;

    DatePickCallback(boolean markToday, TextView dateView, Context context) {
        this.markToday = markToday;
        this.dateView = dateView;
        this.context = context;
    }

    @Override
    public void onSureClick(BaseDialog dialog, DatePickerHelper picker) {
        dialog.dismiss();

        String str2 = picker.getDateTime3();
        if (markToday) {
            // The picked text and today's date from DateHelper.getDateNoTime are both parsed with
            // the yyyy年MM月dd日 pattern, so the millisecond values are equal exactly when the days
            // are equal.
            Calendar str = DateUtils.getCalendarByPattern(str2, "yyyy年MM月dd日");

            Calendar now2 = DateUtils.getCalendarByPattern(DateHelper.getDateNoTime(new Date()), "yyyy年MM月dd日");
            if (str.getTimeInMillis() == now2.getTimeInMillis()) {
                str2 = "至今";
            }
        }
        dateView.setText(str2);
        dateView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
    }
}
