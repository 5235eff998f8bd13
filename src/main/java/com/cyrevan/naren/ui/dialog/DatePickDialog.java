/*
 * Holds a layout id until show() triggers BaseDialog's onCreate, which inflates that layout and
 * looks up the picker, three labels and the sure view by fixed ids. The getters hand these views
 * to the caller, which does the date logic. Before show() the getters return null, and
 * setSureOnClickListener would throw.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cyrevan.naren.R;

/**
 * Date picker dialog on a given layout (AlertDialogs.showDateTimePickDialog): a DatePicker, day,
 * month and year labels kept in step by DatePickerHelper, and a sure button. The views exist only
 * after show().
 */
public class DatePickDialog extends BaseDialog {
    private int layoutId;
    private DatePicker datepicker;
    private TextView date_picker_day;
    private TextView date_picker_month;
    private TextView date_picker_year;
    private View sureView;

    public DatePickDialog(Context context, int layoutId) {
        super(context, R.style.MyDialogStyle);
        // Only stored here; setContentView uses it later, in setContainerView.
        this.layoutId = layoutId;
    }

    @Override
    public void setContainerView() {
        setContentView(layoutId);
    }

    @Override
    protected void initViews() {
        // Each id must exist in the given layout, or its lookup yields null.
        datepicker = (DatePicker) findViewById(R.id.datepicker);
        date_picker_day = (TextView) findViewById(R.id.date_picker_day);
        date_picker_month = (TextView) findViewById(R.id.date_picker_month);
        date_picker_year = (TextView) findViewById(R.id.date_picker_year);
        sureView = findViewById(R.id.tv_sure);
    }

    public DatePicker getDatepicker() {
        return datepicker;
    }

    public TextView getDate_picker_day() {
        return date_picker_day;
    }

    public TextView getDate_picker_month() {
        return date_picker_month;
    }

    public TextView getDate_picker_year() {
        return date_picker_year;
    }

    public void setSureOnClickListener(View.OnClickListener listener) {
        // A call before show() fails, because sureView is still null.
        sureView.setOnClickListener(listener);
    }
}
