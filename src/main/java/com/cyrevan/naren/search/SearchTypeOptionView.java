/*
 * Builds a three-part search filter bar for salary, company property and company scale, and tracks
 * which part is highlighted. Both constructors store the context and then run initView. initView
 * looks up every child view, puts all three parts in the unselected state and attaches one click
 * listener to each part. changeState recolours the labels and swaps the option icons for a chosen
 * code. setSearchTypeOptionText fills the text beside a part, using the same codes 1001 to 1003
 * for the three parts.
 */
package com.cyrevan.naren.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class SearchTypeOptionView extends LinearLayout {

	private View rootView;
	/**
	 * Kept because initView and changeState read resources through it. It must be set before
	 * initView runs, which both constructors do.
	 */
	private Context context;

	private LinearLayout salaryLayout;
	private TextView salaryText;
	private TextView salaryOptionText;
	private ImageView salaryOptionImage;

	private LinearLayout propertyLayout;
	private TextView propertyText;
	private TextView propertyOptionText;
	private ImageView propertyOptionImage;

	private LinearLayout scaleLayout;
	private TextView scaleText;
	private TextView scaleOptionText;
	private ImageView scaleOptionImage;

	private View searchLine;

	public SearchTypeOptionView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SearchTypeOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with no parent, so the layout supplies no LayoutParams. They are set by hand to
		// fill the width and wrap the height before the view is added below.
		rootView = View.inflate(context,
				R.layout.search_position_type_option_view, null);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		salaryLayout = (LinearLayout) rootView
				.findViewById(R.id.text_salary_LL);
		salaryText = (TextView) rootView.findViewById(R.id.text_salary);
		salaryOptionText = (TextView) rootView
				.findViewById(R.id.text_option_salary);
		salaryOptionImage = (ImageView) rootView
				.findViewById(R.id.image_option_salary);

		propertyLayout = (LinearLayout) rootView
				.findViewById(R.id.text_company_property_LL);
		propertyText = (TextView) rootView
				.findViewById(R.id.text_company_property);
		propertyOptionText = (TextView) rootView
				.findViewById(R.id.text_option_company_property);
		propertyOptionImage = (ImageView) rootView
				.findViewById(R.id.image_option_company_property);

		scaleLayout = (LinearLayout) rootView
				.findViewById(R.id.text_company_scale_LL);
		scaleText = (TextView) rootView.findViewById(R.id.text_company_scale);
		scaleOptionText = (TextView) rootView
				.findViewById(R.id.text_option_company_scale);
		scaleOptionImage = (ImageView) rootView
				.findViewById(R.id.image_option_company_scale);

		searchLine = rootView.findViewById(R.id.search_line);

		// Must run after every lookup above, because changeState dereferences the text and image
		// views. Code 1004 starts the bar with no part highlighted.
		changeState(1004);
		addView(rootView);

		// The click goes to each part's whole layout rather than only its label, and each listener
		// is handed this view.
		salaryLayout.setOnClickListener(new SalaryClickListener(this));
		propertyLayout.setOnClickListener(new PropertyClickListener(this));
		scaleLayout.setOnClickListener(new ScaleClickListener(this));
	}

	// 点击状态切换（1001:薪资 1002:公司性质 1003:公司规模 1004:均未选中）
	public void changeState(int position) {
		// Each case sets all three labels and all three icons, so the previous selection is
		// cleared. For example, 1002 turns only the property label light blue and shows the click
		// icon only beside it. Any code outside 1001 to 1004 changes nothing.
		switch (position) {
		case 1001:
			salaryText.setTextColor(context.getResources().getColor(
					R.color.light_blue));
			propertyText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			scaleText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			salaryOptionImage
					.setBackgroundResource(R.drawable.search_type_option_click);
			propertyOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			scaleOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			break;
		case 1002:
			salaryText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			propertyText.setTextColor(context.getResources().getColor(
					R.color.light_blue));
			scaleText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			salaryOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			propertyOptionImage
					.setBackgroundResource(R.drawable.search_type_option_click);
			scaleOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			break;
		case 1003:
			salaryText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			propertyText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			scaleText.setTextColor(context.getResources().getColor(
					R.color.light_blue));
			salaryOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			propertyOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			scaleOptionImage
					.setBackgroundResource(R.drawable.search_type_option_click);
			break;
		case 1004:
			salaryText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			propertyText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			scaleText.setTextColor(context.getResources().getColor(
					R.color.nomal_text_color));
			salaryOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			propertyOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			scaleOptionImage
					.setBackgroundResource(R.drawable.search_type_option_nomal);
			break;
		}
	}

	/**
	 * Package-private and null until setClickSearchTypeOption is called. The setter simply
	 * replaces any earlier listener.
	 */
	OnSearchTypeOptionClickListener clickListener;

	public void setClickSearchTypeOption(
			OnSearchTypeOptionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setSearchTypeOptionText(int strId, String str) {
		// Uses the same codes as changeState. Any other id, including 1004, is ignored and leaves
		// every option text as it was.
		switch (strId) {
		case 1001:
			salaryOptionText.setText(str);
			break;
		case 1002:
			propertyOptionText.setText(str);
			break;
		case 1003:
			scaleOptionText.setText(str);
			break;
		}
	}
}
