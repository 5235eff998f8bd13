/*
 * Click handler for the birthday field. It opens the date picker seeded with the field's date, or
 * with today's date while the field still holds the placeholder.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.utils.DateHelper;
import com.cyrevan.naren.utils.DateUtils;

import java.util.Date;

final class DateFieldClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible so that DateSureHandler can write the chosen date here and
     * use context for its toast.
     */
    final TextView mTextView;
    final Context context;

    DateFieldClickListener(TextView mTextView, Context context) {
        this.mTextView = mTextView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        String initDateTime;
        if (mTextView.getText().toString().equals("____   __   __")) {
            initDateTime = DateUtils.prttenTime("yyyy年MM月dd日", "yyyy年MM月dd日", DateHelper.getDateNoTime(new Date()));
        } else {
            // Spaces are stripped to fit the picker's pattern, for example "2000年  01月  02日"
            // becomes "2000年01月02日".
            initDateTime = mTextView.getText().toString().replace(" ", "");
        }
        AlertDialogs.showDateTimePickDialog(context, initDateTime, mTextView, new DateSureHandler(this));
    }
}
