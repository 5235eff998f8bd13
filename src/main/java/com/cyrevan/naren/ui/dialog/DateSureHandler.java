/*
 * Checks the date chosen in the picker. Today and any later date are refused with a toast; an
 * earlier date is written into the birthday field and the picker closes.
 */
package com.cyrevan.naren.ui.dialog;

import com.cyrevan.naren.utils.DateHelper;
import com.cyrevan.naren.utils.DatePickerHelper;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

class DateSureHandler implements DatePickerCallback {

    private final DateFieldClickListener fieldListener;

    DateSureHandler(DateFieldClickListener fieldListener) {
        this.fieldListener = fieldListener;
    }

    @Override
    public void onSureClick(BaseDialog otherDialog, DatePickerHelper dateTimePicKDialog) {

        // Both dates are parsed with the same pattern, so they are compared at the same precision.
        Calendar selectedDay = DateUtils.getCalendarByPattern(dateTimePicKDialog.getDateTime3(), "yyyy年MM月dd日");
        Calendar today = DateUtils.getCalendarByPattern(DateHelper.getDateNoTime(new Date()), "yyyy年MM月dd日");


        // The test is >=, so picking today's date is refused too. On refusal the picker stays
        // open, because dismiss runs only in the else branch.
        if (selectedDay.getTimeInMillis() >= today.getTimeInMillis()) {
            ToastUtils.showCustom(fieldListener.context,"亲爱的，您是在未来出生的吗？");
        } else {
            String result = dateTimePicKDialog.getDateTime2();
            otherDialog.dismiss();
            fieldListener.mTextView.setText(result);
        }
    }
}
