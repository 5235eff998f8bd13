/*
 * Row of three dropdown headers for salary, company property and company scale, each with a title,
 * an option text and an arrow. changeState takes a code from 1001 to 1004, turns the matching
 * title light_blue with an up arrow and sets the others to normal color with down arrows; 1004
 * resets all three. setSearchTypeOptionText writes a chosen option's label under the same codes.
 * Each header's click listener is built with this view, and clickCallback is set through
 * setClickSearchTypeOption.
 */
package com.cyrevan.naren.view.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

public class SearchTypeOptionView extends LinearLayout {

	private View rootView;
	private Context context;

	private LinearLayout salaryLayout;
	private TextView salaryTitle;
	private TextView salaryOptionText;
	private ImageView salaryArrow;

	private LinearLayout propertyLayout;
	private TextView propertyTitle;
	private TextView  propertyOptionText;
	private ImageView propertyArrow;

	private LinearLayout scaleLayout;
	private TextView scaleTitle;
	private TextView  scaleOptionText;
	private ImageView scaleArrow;

	private View searchLine;

	/**
	 * Package-private and null until setClickSearchTypeOption is called.
	 */
	SearchTypeOptionCallBack clickCallback;



	public SearchTypeOptionView(Context context, AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		initView();
	}

	public SearchTypeOptionView(Context context){
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with no parent, so MATCH_PARENT by WRAP_CONTENT params are set before it is
		// added.
		rootView = View.inflate(context, R.layout.search_position_type_option_view, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		salaryLayout = (LinearLayout)rootView.findViewById(R.id.text_salary_LL);
		salaryTitle = (TextView)rootView.findViewById(R.id.text_salary);
		salaryOptionText = (TextView)rootView.findViewById(R.id.text_option_salary);
		salaryArrow = (ImageView)rootView.findViewById(R.id.image_option_salary);

		propertyLayout = (LinearLayout)rootView.findViewById(R.id.text_company_property_LL);
		propertyTitle = (TextView)rootView.findViewById(R.id.text_company_property);
		propertyOptionText = (TextView)rootView.findViewById(R.id.text_option_company_property);
		propertyArrow = (ImageView)rootView.findViewById(R.id.image_option_company_property);

		scaleLayout = (LinearLayout)rootView.findViewById(R.id.text_company_scale_LL);
		scaleTitle = (TextView)rootView.findViewById(R.id.text_company_scale);
		scaleOptionText = (TextView)rootView.findViewById(R.id.text_option_company_scale);
		scaleArrow = (ImageView)rootView.findViewById(R.id.image_option_company_scale);

		// The divider is looked up, but no method here changes it.
		searchLine = (View)rootView.findViewById(R.id.search_line);
		// 1004: 默认状态
		changeState(1004);

		addView(rootView);

		// Listeners are bound only after every header view has been found.
		bindListeners();
	}

	private void bindListeners() {
		// The whole header layout takes the click, not just its title.
		salaryLayout.setOnClickListener(new OptionStateOneClickListener(this));

		propertyLayout.setOnClickListener(new OptionStateTwoClickListener(this));

		scaleLayout.setOnClickListener(new OptionStateThreeClickListener(this));
	}

	/**
	 * 1001: 薪资, 1002: 公司性质, 1003: 公司规模, 1004: 默认
	 */
	public void changeState(int option){
		// Any code outside 1001 to 1004 changes nothing. For example, 1002 turns propertyTitle
		// light_blue with an up arrow and sets salary and scale to normal color with down arrows.
		switch (option){
			case 1001:
				salaryTitle.setTextColor(context.getResources().getColor(R.color.light_blue));
				propertyTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				scaleTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));

				salaryArrow.setBackgroundResource(R.mipmap.experience_pack_up_nomall);
				propertyArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				scaleArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				break;
			case 1002:
				salaryTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				propertyTitle.setTextColor(context.getResources().getColor(R.color.light_blue));
				scaleTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));

				salaryArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				propertyArrow.setBackgroundResource(R.mipmap.experience_pack_up_nomall);
				scaleArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				break;
			case 1003:
				salaryTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				propertyTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				scaleTitle.setTextColor(context.getResources().getColor(R.color.light_blue));

				salaryArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				propertyArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				scaleArrow.setBackgroundResource(R.mipmap.experience_pack_up_nomall);
				break;
			// Default state, also applied at construction: every title in normal color and every
			// arrow pointing down.
			case 1004:
				salaryTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				propertyTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				scaleTitle.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
				salaryArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				propertyArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				scaleArrow.setBackgroundResource(R.mipmap.experience_pack_dowon_nomall);
				break;
		}
	}

	/**
	 * 下拉菜单点击事件
	 */
	public void setClickSearchTypeOption(SearchTypeOptionCallBack clickCallback) {
		this.clickCallback = clickCallback;
	}

	/**
	 *	选择条件后，文字反馈
	 */
	public void setSearchTypeOptionText(int searchType,String text){
		// Codes match changeState; 1004 and unknown codes leave all texts unchanged, and a new
		// text replaces any earlier label for that header.
		switch (searchType){
			case 1001:
				salaryOptionText.setText(text);
				break;
			case 1002:
				propertyOptionText.setText(text);
				break;
			case 1003:
				scaleOptionText.setText(text);
				break;
		}
	}

}
