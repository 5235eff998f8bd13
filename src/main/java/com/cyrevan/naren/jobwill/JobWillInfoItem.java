/*
 * A list row that shows a title and one detail text for a job-intention field. Both constructors
 * inflate the same layout through initView, and the XML one then applies styled attributes 0, 1
 * and 2 as title image, title and detail. The setDetail overloads show the last non-empty value
 * given and pick its color, with the one- and two-argument forms recoloring by their own last
 * argument.
 */
package com.cyrevan.naren.jobwill;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.StyleableAttrs;
import com.cyrevan.naren.utils.StringUtil;

/**
 * 编辑求职意向信息的item
 */

public class JobWillInfoItem extends LinearLayout {

	private TextView titleView = null;
	public TextView detailView = null;
	private TextView detailTwoView = null;
	private TextView detailThreeView = null;
	private ImageView titleImage = null;
	private ImageView arrowImage = null;

	public JobWillInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
		// Attributes are read by position in StyleableAttrs.jobWillInfoItem, and the array is
		// recycled once read.
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.jobWillInfoItem);

		// A missing image attribute falls back to personalinfo_property.
		int resImage = a.getResourceId(0, R.drawable.personalinfo_property);
		if (resImage >= 0) {
			titleImage.setBackgroundResource(resImage);
		}

		String title = a.getString(1);
		if (title != null) {
			titleView.setText(title);
		}

		String detail = a.getString(2);
		if (detail != null) {
			detailView.setText(detail);
		}
		a.recycle();
	}

	public JobWillInfoItem(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		// Inflated without a parent, so the row's layout params are set here: full width, content
		// height.
		View layout = LayoutInflater.from(getContext())
				.inflate(R.layout.jobwill_info_item, null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);

		titleView = (TextView) layout.findViewById(R.id.txtTitle);
		detailView = (TextView) layout.findViewById(R.id.txtDetail);
		detailTwoView = (TextView) layout.findViewById(R.id.txtDetailTwo);
		detailThreeView = (TextView) layout.findViewById(R.id.txtDetailThree);
		titleImage = (ImageView) layout.findViewById(R.id.imgTitle);
		arrowImage = (ImageView) layout.findViewById(R.id.imgArrow);
		// The title image starts hidden, so an image set by the XML constructor stays invisible
		// unless shown elsewhere.
		titleImage.setVisibility(View.GONE);
		this.addView(layout);
	}

	/**
	 * Recolors based on detail itself, replacing the color the three-argument call chose from its
	 * empty third value.
	 */
	public void setDetail(String detail) {
		setDetail(detail, "", "");
		if (!StringUtil.isNotNull(detail)) {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.red));
		} else {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.list_sub_text_color));
		}
	}

	public void setDetail(String detailFirst, String detailSecond) {
		setDetail(detailFirst, detailSecond, "");
		if (!StringUtil.isNotNull(detailSecond)) {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.red));
		} else {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.list_sub_text_color));
		}
	}

	/**
	 * Only detailView is written: a non-empty detailTwo replaces detail and a non-empty
	 * detailThree replaces both. Example: ("A", "B", "") shows "B", colored only by how
	 * StringUtil.isNotNull judges the empty detailThree.
	 */
	public void setDetail(String detail, String detailTwo, String detailThree) {
		detailView.setText(detail);
		detailView.setVisibility(View.VISIBLE);

		if (!TextUtils.isEmpty(detailTwo)) {
			detailView.setText(detailTwo);
		}
		if (!TextUtils.isEmpty(detailThree)) {
			detailView.setText(detailThree);
		}

		if (!StringUtil.isNotNull(detailThree)) {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.red));
		} else {
			detailView.setTextColor(getContext().getResources().getColor(
					R.color.list_sub_text_color));
		}
	}
	
}
