/*
 * Profile row showing a title and a detail value, with an optional divider line, inflated from
 * myprofile_info_item_standard_view into this LinearLayout. setTitle and setDetail write to the
 * two text views. The divider is decided once, at construction.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

@SuppressLint("Recycle")
public class ProfileItemStandard extends LinearLayout {
    /**
     * Every constructor stores this before initView, because initView inflates with it.
     */
    private Context context;
    // view
    private TextView nameView;
    private TextView titleView = null;
    private LinearLayout lineView = null;
    // data
    private boolean showLine = false;


    public ProfileItemStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    /**
     * The three-argument LinearLayout constructor needs API 11, so the NewApi lint is suppressed.
     */
    @SuppressLint("NewApi")
    public ProfileItemStandard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();

    }

    public ProfileItemStandard(Context context, boolean showLine) {
        super(context);
        this.context = context;
        // Set before initView, the only place where showLine is read.
        this.showLine = showLine;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.myprofile_info_item_standard_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        titleView = (TextView) view.findViewById(R.id.title);
        nameView = (TextView) view.findViewById(R.id.name);
        lineView = (LinearLayout) view.findViewById(R.id.llLine);
        // This can only turn the divider on; otherwise llLine keeps the visibility it has in the
        // layout.
        if (showLine) {
            this.lineView.setVisibility(View.VISIBLE);
        }
        addView(view);
    }

    /**
     * The detail text goes to the view with id name.
     */
    public void setDetail(String detail) {
        nameView.setText(detail);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
