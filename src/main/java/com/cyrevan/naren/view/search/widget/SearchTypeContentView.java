/*
 * Overlay that fills its frame and holds three option panels for salary, company property and
 * company scale, each filled with the view of a popup. Each show method makes one panel visible,
 * animates it down and the other two up, and stretches the dimmed container to fill the frame;
 * hideSearchTypeContent hides all three and shrinks the container to wrap its content. Selection
 * listeners built with this view are attached to each popup, and clicks on the dimmed container go
 * to ContentCloseClickListener. The callback fields are filled by the setters.
 */
package com.cyrevan.naren.view.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Property;
import com.cyrevan.naren.model.Salary;
import com.cyrevan.naren.model.Scale;
import com.cyrevan.naren.utils.AnimationUtil;
import com.cyrevan.naren.view.search.PropertyTypePopup;
import com.cyrevan.naren.view.search.SalaryOptionPopup;
import com.cyrevan.naren.view.search.ScalePopup;

public class SearchTypeContentView extends FrameLayout {

	private Context context;
	private View contentView;

	public LinearLayout searchPotionLayout;

	private LinearLayout optionContentLayout;
	private LinearLayout salaryContentLayout;
	private LinearLayout propertyContentLayout;
	private LinearLayout scaleContentLayout;

	public SalaryOptionPopup salaryOption;
	private PropertyTypePopup propertyOption;
	private ScalePopup scaleOption;

	/**
	 * Package-private, so same-package classes holding this view can read these callbacks; each is
	 * null until its setter runs.
	 */
	SearchTypeCallback<Salary> salaryCallback;
	SearchTypeCallback<Property> propertyCallback;
	SearchTypeCallback<Scale> scaleCallback;
	SearchTypeContentViewCallBack hideCallback;

	public SearchTypeContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SearchTypeContentView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		contentView = View.inflate(context,
				R.layout.search_position_type_content_view, null);
		// The inflated root fills the frame and is centered in it.
		contentView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		searchPotionLayout = (LinearLayout) contentView
				.findViewById(R.id.search_potion);

		optionContentLayout = (LinearLayout) contentView
				.findViewById(R.id.search_potion_type_option_content);
		// Drawable alpha runs from 0 to 255, so 50 gives about 20% opacity (50/255 ≈ 0.196); the
		// layout must give this container a background, because getBackground is dereferenced.
		optionContentLayout.getBackground().setAlpha(50);

		salaryContentLayout = (LinearLayout) contentView
				.findViewById(R.id.search_potion_type_option_content_one);
		propertyContentLayout = (LinearLayout) contentView
				.findViewById(R.id.search_potion_type_option_content_two);
		scaleContentLayout = (LinearLayout) contentView
				.findViewById(R.id.search_potion_type_option_content_three);

		addView(contentView);

		// Options must exist before initListeners, which dereferences each popup.
		initOptions();
		initListeners();
	}

	private void initOptions() {
		salaryOption = new SalaryOptionPopup(context);
		// Each popup supplies a view that goes into its panel; the popup objects are kept for
		// listener wiring.
		salaryContentLayout.addView(salaryOption.getSearchSalary());
		propertyOption = new PropertyTypePopup(context);
		propertyContentLayout.addView(propertyOption.getSearchProperty());
		scaleOption = new ScalePopup(context);
		scaleContentLayout.addView(scaleOption.getSearchScale());
	}

	private void initListeners() {
		salaryOption.setSearchTypePotionInterface(new SalarySelectListener(this));
		propertyOption.setSearchTypePotionInterface(new PropertySelectListener(this));
		scaleOption.setSearchTypePotionInterface(new ScaleSelectListener(this));
		// Clicks on the dimmed container itself go to ContentCloseClickListener.
		optionContentLayout.setOnClickListener(new ContentCloseClickListener(this));
	}

	/**
	 * Getter names follow panel order: One is salary, Two is property and Three is scale.
	 */
	public LinearLayout getSearchTypeContentOneView() {
		return salaryContentLayout;
	}

	public LinearLayout getSearchTypeContentThreeView() {
		return scaleContentLayout;
	}

	public LinearLayout getSearchTypeContentTwoView() {
		return propertyContentLayout;
	}

	public LinearLayout getSearchTypeContentView() {
		return optionContentLayout;
	}

	/**
	 * 隐藏搜索搜索条件内容页面
	 */
	public void hideSearchTypeContent() {
		// Hides all three panels without animation, then shrinks the container to wrap its
		// content, so with every panel gone it takes up little height.
		salaryContentLayout.setVisibility(View.GONE);
		propertyContentLayout.setVisibility(View.GONE);
		scaleContentLayout.setVisibility(View.GONE);
		setLayoutParamsSearchTypeContentWarap();
	}

	/**
	 * 隐藏搜索条件选择内容图层
	 * 
	 * @param hideCallback
	 */
	public void setHideSearchTypeContentViewInterface(
			SearchTypeContentViewCallBack hideCallback) {
		this.hideCallback = hideCallback;
	}

	/**
	 * 设置搜索主布局的参数
	 */
	public void setLayoutParamsSearchTypeContentMatch() {
		// MATCH_PARENT height lets the dimmed background cover the whole frame behind the open
		// panel.
		optionContentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

	}

	/**
	 * 设置搜索主布局的参数
	 */
	public void setLayoutParamsSearchTypeContentWarap() {
		// WRAP_CONTENT height is the collapsed state that hideSearchTypeContent uses.
		optionContentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

	}

	/**
	 * 工作性质选择择监听
	 * 
	 * @param propertyCallback
	 */
	public void setPropertyInterface(
			SearchTypeCallback<Property> propertyCallback) {
		this.propertyCallback = propertyCallback;
	}

	/**
	 * 薪资择监听
	 * 
	 * @param salaryCallback
	 */
	public void setSalaryInterface(SearchTypeCallback<Salary> salaryCallback) {
		this.salaryCallback = salaryCallback;
	}

	/**
	 * 公司规模选择监听
	 * 
	 * @param scaleCallback
	 */
	public void setScaleInterface(SearchTypeCallback<Scale> scaleCallback) {
		this.scaleCallback = scaleCallback;
	}

	/*
	 * 设置搜索条件一显示
	 */
	public void showSearchTypeContentOne() {
		// Visibility is set before animating, so the salary panel animates down while visible and
		// the other two, already GONE, get the upward animation.
		salaryContentLayout.setVisibility(View.VISIBLE);
		propertyContentLayout.setVisibility(View.GONE);
		scaleContentLayout.setVisibility(View.GONE);

		AnimationUtil.translationDownView(context, salaryContentLayout);
		AnimationUtil.translationUpView(context, propertyContentLayout);
		AnimationUtil.translationUpView(context, scaleContentLayout);
		// The container is stretched last so the dim covers the frame while a panel is open.
		setLayoutParamsSearchTypeContentMatch();
	}

	/*
	 * 设置搜索条件三显示
	 */
	public void showSearchTypeContentThree() {
		// Same pattern as the salary panel, with scale as the only visible panel.
		salaryContentLayout.setVisibility(View.GONE);
		propertyContentLayout.setVisibility(View.GONE);
		scaleContentLayout.setVisibility(View.VISIBLE);

		AnimationUtil.translationDownView(context, scaleContentLayout);
		AnimationUtil.translationUpView(context, salaryContentLayout);
		AnimationUtil.translationUpView(context, propertyContentLayout);
		setLayoutParamsSearchTypeContentMatch();
	}

	/*
	 * 设置搜索条件二显示
	 */
	public void showSearchTypeContentTwo() {
		// Same pattern, with property as the only visible panel.
		salaryContentLayout.setVisibility(View.GONE);
		propertyContentLayout.setVisibility(View.VISIBLE);
		scaleContentLayout.setVisibility(View.GONE);

		AnimationUtil.translationDownView(context, propertyContentLayout);
		AnimationUtil.translationUpView(context, salaryContentLayout);
		AnimationUtil.translationUpView(context, scaleContentLayout);
		setLayoutParamsSearchTypeContentMatch();
	}

}
