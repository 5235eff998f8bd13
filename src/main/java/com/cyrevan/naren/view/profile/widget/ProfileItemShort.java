/*
 * Profile list row with just a title and a detail text, inflated from its own layout into this
 * LinearLayout. The XML constructor can preset both texts from the ProfileItem styled attributes.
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
public class ProfileItemShort extends LinearLayout {
    private TextView titleView = null;
    private TextView detailView = null;

    public ProfileItemShort(Context context) {
        super(context);
        initView();
    }

    public ProfileItemShort(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first so the text views exist before the attributes are applied.
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs, CommonListItemAttrs.ProfileItem);
        // Index 0 sets the title and index 1 the detail; a null result leaves the inflated text
        // unchanged.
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

    public void initView() {
        // With a null parent the layout root's params are lost, so the match-parent width is set
        // here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.profile_item_short, null);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        detailView = (TextView) view.findViewById(R.id.txtDetail);
        addView(view);
    }

    public void setDetail(String detail) {
        detailView.setText(detail);
    }
}
