/*
 * Single selector row inflated from jobwill_info_item that shows a title and a detail text whose
 * color tells whether a real value is chosen. The attribute constructor reads the CommonListItem
 * styleable by index for the icon, title and detail. Every setDetail overload ends in the
 * three-argument form, which shows the last non-empty string, and the shorter forms then recolor
 * by their own last argument.
 */
package com.cyrevan.naren.view.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.CommonListItemAttrs;
import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.StringUtils;

@SuppressWarnings("deprecation")
public class SearchPostionSelectItemView extends LinearLayout {

	private TextView titleView = null;
	public TextView detailView = null;
	private TextView detailTwoView = null;
	private TextView detailThreeView = null;
	private ImageView titleImageView = null;
	private ImageView arrowImageView = null;

	public SearchPostionSelectItemView(Context context) {
		super(context);
		initView();
	}

	public SearchPostionSelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		// Indices 0, 1 and 2 of CommonListItem are the icon, the title and the detail; a missing
		// string leaves its view unchanged, and the array is recycled after reading.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				CommonListItemAttrs.CommonListItem);
		// 0: 标题图片, 1: 标题, 2: 详情
		int resourceId = typedArray.getResourceId(0,
				R.mipmap.personalinfo_property);
		if (resourceId >= 0) {
			titleImageView.setBackgroundResource(resourceId);
		}
		String title = typedArray.getString(1);
		if (title != null) {
			titleView.setText(title);
		}
		String detailTitle = typedArray.getString(2);
		if (detailTitle != null) {
			detailView.setText(detailTitle);
		}
		typedArray.recycle();
	}

	public void initView() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// Inflated with no parent, so explicit params are set; the icon view starts out GONE.
		View view = mInflater.inflate(R.layout.jobwill_info_item, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		titleView = (TextView) view.findViewById(R.id.txtTitle);
		detailView = (TextView) view.findViewById(R.id.txtDetail);
		detailTwoView = (TextView) view.findViewById(R.id.txtDetailTwo);
		detailThreeView = (TextView) view.findViewById(R.id.txtDetailThree);
		titleImageView = (ImageView) view.findViewById(R.id.imgTitle);
		arrowImageView = (ImageView) view.findViewById(R.id.imgArrow);
		titleImageView.setVisibility(View.GONE);
		addView(view);
	}

	/**
	 * Delegates with two empty strings, so the text is details, then overrides the color:
	 * light_blue for a value StringUtils.isNotNull accepts, and the hint color for 不限 or a
	 * rejected value.
	 */
	public void setDetail(String details) {
		setDetail(details, "", "");
		if (StringUtils.isNotNull(details)) {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.light_blue));
			if ("不限".equals(details)) {
				detailView.setTextColor(getContext().getResources().getColor(
						R.color.list_sub_text_color_hint));
			}
		} else {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.list_sub_text_color_hint));
		}
	}

	public void setDetail(String details, String detailsTwo) {
		setDetail(details, detailsTwo, "");
		// The color follows detailsTwo rather than details; for example ("A", "不限") shows 不限 in
		// the hint color.
		if (StringUtils.isNotNull(detailsTwo)) {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.light_blue));
			if ("不限".equals(detailsTwo)) {
				detailView.setTextColor(getContext().getResources().getColor(
						R.color.list_sub_text_color_hint));
			}
		} else {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.list_sub_text_color_hint));
		}
	}

	public void setDetail(String details, String detailsTwo, String detailsThree) {
		// Each later non-empty argument overwrites the text, so ("A", "", "C") shows C and ("A",
		// "B", "") shows B; the detail view is forced visible.
		detailView.setText(details);
		detailView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(detailsTwo)) {
			detailView.setText(detailsTwo);
		}
		if (!TextUtils.isEmpty(detailsThree)) {
			detailView.setText(detailsThree);

		}
		// The color here depends only on detailsThree; the shorter overloads recolor again
		// afterwards.
		if (StringUtils.isNotNull(detailsThree)) {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.light_blue));
			if ("不限".equals(detailsThree)) {
				detailView.setTextColor(getContext().getResources().getColor(
						R.color.list_sub_text_color_hint));
			}
		} else {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.list_sub_text_color_hint));
		}
	}

}
