/*
 * Profile list row with a title, a detail text and an optional divider line, built by inflating
 * one layout into itself. The XML constructor reads the title and detail from the ProfileItem
 * styled attributes. The boolean constructor decides whether the divider is shown.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.CommonListItemAttrs;

/**
 * The Recycle lint is suppressed, and the XML constructor recycles its TypedArray itself.
 */
@SuppressLint("Recycle")
public class ProfileItemLong extends LinearLayout {
    // view
    private TextView titleView = null;
    private TextView detailView = null;
    private LinearLayout lineView = null;
    // data
    private boolean showLine = false;

    public ProfileItemLong(Context context) {
        super(context);
        initView();
    }

    public ProfileItemLong(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs, CommonListItemAttrs.ProfileItem);
        // Index 0 sets the title and index 1 the detail; a missing attribute returns null and
        // keeps the layout's own text.
        String tmp = a.getString(0);
        if (tmp != null) {
            titleView.setText(tmp);
        }
        tmp = a.getString(1);
        if (tmp != null) {
            detailView.setText(tmp);
        }
        a.recycle();
    }

    public ProfileItemLong(Context context, boolean showLine) {
        super(context);
        // Must be set before initView, because the divider visibility is read only there.
        this.showLine = showLine;
        initView();
    }

    public void initView() {
        // Inflated without a parent, so the row sets its own fill-width params before it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.profile_item_long, null);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        detailView = (TextView) view.findViewById(R.id.txtDetail);
        lineView = (LinearLayout) view.findViewById(R.id.llLine);
        // This can only show the line; when showLine is false, llLine keeps the visibility it has
        // in the layout.
        if (showLine) {
            this.lineView.setVisibility(View.VISIBLE);
        }
        addView(view);
    }

    public void setDetail(String detail) {
        detailView.setText(detail);
    }

    /**
     * Only stores the flag: initView has already run, so this call does not change the divider's
     * visibility.
     */
    public void setmIsShowLine(boolean mIsShowLine) {
        this.showLine = mIsShowLine;
    }
}
