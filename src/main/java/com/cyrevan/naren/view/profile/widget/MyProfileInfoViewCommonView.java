/*
 * A profile list row that inflates one layout into itself and shows a label, up to two value
 * lines, a required-star marker and a trailing arrow. Every constructor runs initView, which
 * inflates the layout and then looks up the child views, so the setters can rely on those fields
 * being set. Each setter chooses text, colour and star visibility from whether its data is
 * present. When the data is empty, the row shows the placeholder 未填写 in the hint colour. Callers
 * read that placeholder back through getMyprofileInfoviewCommonViewInfoText to tell that a row is
 * unfilled.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 通用资料列表项
 */
public class MyProfileInfoViewCommonView extends LinearLayout {
	private View contentView;
	private Context context;

	private TextView requiredText;
	private TextView nameText;
	private TextView infoOneText;
	private TextView infoTwoText;
	private ImageView arrowView;

	public MyProfileInfoViewCommonView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MyProfileInfoViewCommonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	@SuppressLint("NewApi")
	public MyProfileInfoViewCommonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		// The inflate call passes no parent, so the root params in the layout file are not
		// applied; this row sets full width and content height itself before adding the view.
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentView = View.inflate(context,
				R.layout.myprofile_info_view_commonview, null);
		contentView.setLayoutParams(param);
		this.addView(contentView);
		findViews();
	}

	/**
	 * 初始化组件id
	 */
	private void findViews() {
		requiredText = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewNameRequired);
		nameText = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewName);
		infoOneText = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewInfoOne);
		infoTwoText = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewInfoTwo);
		arrowView = (ImageView) contentView.findViewById(R.id.list_arrow);
	}

	/**
	 * 获取 infoOneText
	 */
	public TextView getMyprofileInfoviewCommonViewInfo() {
		return infoOneText;
	}

	/**
	 * 获取 infoOneText的Text值
	 */
	public String getMyprofileInfoviewCommonViewInfoText() {
		// Returns exactly what is displayed, so a row set with no data yields the placeholder 未填写,
		// not an empty string; the edit views compare against that text.
		return infoOneText.getText().toString();
	}

	/*
	 * 不显示*号
	 */

	public void goneRequired() {
		// Uses INVISIBLE rather than GONE, so the star's slot keeps its space and the label does
		// not shift when the star toggles.
		requiredText.setVisibility(View.INVISIBLE);
	}

	/*
	 * 隐藏右箭头
	 */

	public void hideMyprofileInfoviewCommonViewArrow() {
		// Clears any compound drawables on the first value line as well as hiding the arrow view,
		// and marks the inflated content as not clickable.
		infoOneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);
		arrowView.setVisibility(View.GONE);
		contentView.setClickable(false);
	}

	/**
	 * 设置控件内的数据
	 */
	public void setProfileInfoAndData(String name, String data,
			boolean isRequired) {
		nameText.setText(name);
		// With data present, the value uses the normal sub-text colour and the star is hidden even
		// when isRequired is true. With data missing, the placeholder uses the hint colour and the
		// star is shown only when isRequired is true.
		if (StringUtils.isNotNull(data)) {
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color));
			infoOneText.setText(data);
			goneRequired();
		} else {
			infoOneText.setText("未填写");
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color_hint));
			if (isRequired) {
				showRequired();
			} else {
				goneRequired();
			}

		}
	}

	/**
	 * 设置控件内的数据（先设文字后设颜色）
	 */
	public void setProfileInfoAndDataOther(String name, String data,
			boolean isRequired) {
		// Gives the same result as setProfileInfoAndData; only the order of setting text and
		// colour differs.
		nameText.setText(name);
		if (StringUtils.isNotNull(data)) {
			infoOneText.setText(data);
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color));
			goneRequired();
		} else {
			infoOneText.setText("未填写");
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color_hint));
			if (isRequired) {
				showRequired();
			} else {
				goneRequired();
			}
		}
	}

	/**
	 * 设置控件内的数据 两行显示
	 */
	public void setProfileInfoAndDataTwoLine(String name, String dataOne,
			String datatwo, boolean isRequired) {
		nameText.setText(name);
		// Reset to VISIBLE first because the second-only branch hides this line; without this, a
		// later call with dataOne present would leave it hidden.
		infoOneText.setVisibility(View.VISIBLE);
		// There are four cases, depending on which values are present. ("A", null) shows A on line
		// one and hides line two. (null, "B") shows B on line two and hides line one. Both present
		// shows A in black above B in sub-text colour. Neither present falls to the placeholder.
		if (StringUtils.isNotNull(dataOne) && !StringUtils.isNotNull(datatwo)) {
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color));
			infoOneText.setText(dataOne);
			infoTwoText.setVisibility(View.GONE);
			goneRequired();
		} else if (StringUtils.isNotNull(datatwo)
				&& !StringUtils.isNotNull(dataOne)) {
			infoTwoText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color));
			infoTwoText.setText(datatwo);
			infoTwoText.setVisibility(View.VISIBLE);
			infoOneText.setVisibility(View.GONE);
			goneRequired();
		} else if (StringUtils.isNotNull(dataOne)
				&& StringUtils.isNotNull(datatwo)) {
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.black));
			infoTwoText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color));
			infoOneText.setText(dataOne);
			infoTwoText.setText(datatwo);
			infoTwoText.setVisibility(View.VISIBLE);
			goneRequired();
		} else {
			// With neither value, only the first line stays, holding the placeholder, and the star
			// follows isRequired as in the single-line setters.
			infoOneText.setText("未填写");
			infoOneText.setTextColor(context.getResources().getColor(
					R.color.list_sub_text_color_hint));
			infoTwoText.setVisibility(View.GONE);
			if (isRequired) {
				showRequired();
			} else {
				goneRequired();
			}
		}
	}

	/*
	 * 显示*号
	 */
	public void showRequired() {
		requiredText.setVisibility(View.VISIBLE);
	}

}
