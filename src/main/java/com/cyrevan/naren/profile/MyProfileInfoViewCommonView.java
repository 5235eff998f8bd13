/*
 * A labelled profile row with a required marker, one or two value lines and an arrow; initViews
 * inflates its layout into this view, and the setters fill it. Each setter shows data that passes
 * StringUtil.isNotNull in the normal text color. Otherwise it shows a placeholder in the hint
 * color, and the required marker appears only when the data is empty and the row is flagged as
 * required.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.StringUtil;

public class MyProfileInfoViewCommonView extends LinearLayout {

	private TextView requiredView, nameView, infoOneView; // 信息一*****tv
	private TextView infoTwoView; // 信息二*****tv
	private ImageView arrowView;
	private View contentView;
	
	private Context context;

	public MyProfileInfoViewCommonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewCommonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewCommonView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, so the layout params are set here rather than taken from
		// the XML root.
		contentView = View.inflate(context,
				R.layout.myprofile_info_view_commonview, null);
		contentView.setLayoutParams(lp);
		addView(contentView);
		requiredView = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewNameRequired); // 名称是否必填
		nameView = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewName); // 名称
		infoOneView = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewInfoOne); // 信息
		infoTwoView = (TextView) contentView
				.findViewById(R.id.myprofileInfoviewCommonViewInfoTwo); // 信息

		arrowView = (ImageView) contentView.findViewById(R.id.list_arrow); // 跳转到下一个页面（编辑个人信息）按钮
	}

	/**
	 * 获取右边信息
	 */
	public TextView getMyprofileInfoviewCommonViewInfo() {
		
		return infoOneView;
	}
	/**
	 * 获取右边信息
	 */
	public String getMyprofileInfoviewCommonViewInfoText() {
		return infoOneView.getText().toString();
	}

	/**
	 * 箭头消失
	 */
	public void hideMyprofileInfoviewCommonViewArrow() {
		// Makes the row display-only by removing the value text's compound drawables, hiding the
		// arrow and turning off clicks on the inflated content.
		infoOneView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
		arrowView.setVisibility(View.GONE);
		contentView.setClickable(false);
	}

	public void setProfileInfoAndData(String name, String data, boolean hasRequired ){
		nameView.setText(name);
		if (StringUtil.isNotNull(data)) {
			infoOneView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
			infoOneView.setText(data);
			goneRequired();
		} else{
			infoOneView.setText("未填写");
			infoOneView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color_hint));
			if (!hasRequired) {
				goneRequired();
			} else {
				showRequired();
			}
		}
	}
	
	/**
	 * Behaves like setProfileInfoAndData, except the empty-value placeholder is "请选择" instead of
	 * "未填写".
	 */
	public void setProfileInfoAndDataOther(String name, String data, boolean hasRequired ){
		nameView.setText(name);
		if (StringUtil.isNotNull(data)) {
			infoOneView.setText(data);
			infoOneView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
			goneRequired();
		} else{
			infoOneView.setText("请选择");
			infoOneView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color_hint));
			if (!hasRequired) {
				goneRequired();
			} else {
				showRequired();
			}
		}
	}
	
	/**
	 * Picks one of four displays: resident only in the first line; live address only in the second
	 * line with the first hidden; both, with the first line in black; or neither, with the
	 * placeholder. The first line is made visible up front because an earlier call on the same row
	 * may have hidden it.
	 */
	public void setProfileInfoAndDataTwoLine(String name, String dataResident,  String dataLive,boolean hasRequired ){
		nameView.setText(name);
		infoOneView.setVisibility(View.VISIBLE);
		if (StringUtil.isNotNull(dataResident) && !StringUtil.isNotNull(dataLive)) {
			infoOneView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
			infoOneView.setText(dataResident);
			infoTwoView.setVisibility(View.GONE);
			goneRequired();
		} else if(StringUtil.isNotNull(dataLive) && !StringUtil.isNotNull(dataResident)) {
			infoTwoView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
			infoTwoView.setText(dataLive);
			infoTwoView.setVisibility(View.VISIBLE);
			infoOneView.setVisibility(View.GONE);
			goneRequired();
		} else if ( StringUtil.isNotNull(dataResident) && StringUtil.isNotNull(dataLive)) {
			infoOneView.setTextColor(context.getResources().getColor(R.color.black));
			infoTwoView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
			infoOneView.setText(dataResident);
			infoTwoView.setText(dataLive);
			infoTwoView.setVisibility(View.VISIBLE);
			goneRequired();
		} else {
			infoOneView.setText("未填写");
			infoOneView.setTextColor(context.getResources().getColor(R.color.list_sub_text_color_hint));
			infoTwoView.setVisibility(View.GONE);
			if (!hasRequired) {
				goneRequired();
			} else {
				showRequired();
			}
		}
	}

	/**
	 * 隐藏必填按钮
	 */
	public void goneRequired() {
		// INVISIBLE rather than GONE keeps the marker's space, so the label does not shift when
		// the marker toggles.
		requiredView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示必填按钮
	 */
	public void showRequired() {
		requiredView.setVisibility(View.VISIBLE);
	}
}
