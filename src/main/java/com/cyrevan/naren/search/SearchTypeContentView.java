/*
 * Overlay frame holding a container for the result controller's view and three option panels for
 * salary, property and scale, each filled with its own search view. Each show method makes exactly
 * one panel visible and stretches the option area to fill the frame. hideSearchTypeContent hides
 * all three panels and shrinks that area back to wrap its content. Panel selections go to listener
 * classes bound to this view, and the activity supplies the OptionSelectListener and
 * HideContentListener objects through the setters.
 */
package com.cyrevan.naren.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.Property;
import com.cyrevan.naren.data.Salary;
import com.cyrevan.naren.data.Scale;

public class SearchTypeContentView extends FrameLayout {
	private Context context;
	private View rootView;
	/**
	 * Public so the result activity can add the controller's view into it.
	 */
	public LinearLayout optionContainer;
	private LinearLayout typeOptionContent;
	private LinearLayout salaryContent;
	private LinearLayout propertyContent;
	private LinearLayout scaleContent;
	private PropertySearchView propertyView;
	private ScaleSearchView scaleView;
	public SalarySearchView salaryView;

	/**
	 * Each listener stays null until its setter is called.
	 */
	OptionSelectListener<Salary> salaryListener;
	OptionSelectListener<Property> propertyListener;
	OptionSelectListener<Scale> scaleListener;
	HideContentListener hideListener;

	public SearchTypeContentView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SearchTypeContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.search_position_type_content_view, null);
		// MATCH_PARENT in both directions and centered, so the inflated content covers this frame.
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		optionContainer = (LinearLayout) rootView.findViewById(R.id.search_potion);
		typeOptionContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content);
		salaryContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content_one);
		propertyContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content_two);
		scaleContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content_three);

		addView(rootView);

		salaryView = new SalarySearchView(context);
		salaryContent.addView(salaryView.getSearchSalary());

		propertyView = new PropertySearchView(context);
		propertyContent.addView(propertyView.getSearchProperty());

		scaleView = new ScaleSearchView(context);
		scaleContent.addView(scaleView.getSearchScale());

		// Each search view reports its choice to a listener class bound to this view. A click on
		// the option area itself goes to ContentClickListener.
		salaryView.setSearchTypePotionInterface(new SalarySelectListener(this));
		propertyView.setSearchTypePotionInterface(new PropertySelectListener(this));
		scaleView.setSearchTypePotionInterface(new ScaleSelectListener(this));
		typeOptionContent.setOnClickListener(new ContentClickListener(this));
	}

	/**
	 * The accessor names follow the panel numbering: One is salary, Two is property and Three is
	 * scale.
	 */
	public LinearLayout getSearchTypeContentOneView() {
		return salaryContent;
	}

	public LinearLayout getSearchTypeContentThreeView() {
		return scaleContent;
	}

	public LinearLayout getSearchTypeContentTwoView() {
		return propertyContent;
	}

	public LinearLayout getSearchTypeContentView() {
		return typeOptionContent;
	}

	// hide content
	public void hideSearchTypeContent() {
		salaryContent.setVisibility(View.GONE);
		propertyContent.setVisibility(View.GONE);
		scaleContent.setVisibility(View.GONE);
		// Returns the option area to wrap-content height so it no longer fills the frame.
		setLayoutParamsSearchTypeContentWarap();
	}

	public void setHideSearchTypeContentViewInterface(HideContentListener listener) {
		hideListener = listener;
	}

	/**
	 * New FrameLayout params replace the previous ones, so any gravity or margins from the layout
	 * file are dropped; the wrap variant below does the same.
	 */
	public void setLayoutParamsSearchTypeContentMatch() {
		typeOptionContent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setLayoutParamsSearchTypeContentWarap() {
		typeOptionContent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setPropertyInterface(OptionSelectListener<Property> listener) {
		propertyListener = listener;
	}

	public void setSalaryInterface(OptionSelectListener<Salary> listener) {
		salaryListener = listener;
	}

	public void setScaleInterface(OptionSelectListener<Scale> listener) {
		scaleListener = listener;
	}

	/**
	 * Shows only the salary panel and expands the option area to the full frame; Two and Three do
	 * the same for property and scale.
	 */
	public void showSearchTypeContentOne() {
		salaryContent.setVisibility(View.VISIBLE);
		propertyContent.setVisibility(View.GONE);
		scaleContent.setVisibility(View.GONE);
		setLayoutParamsSearchTypeContentMatch();
	}

	public void showSearchTypeContentThree() {
		salaryContent.setVisibility(View.GONE);
		propertyContent.setVisibility(View.GONE);
		scaleContent.setVisibility(View.VISIBLE);
		setLayoutParamsSearchTypeContentMatch();
	}

	public void showSearchTypeContentTwo() {
		salaryContent.setVisibility(View.GONE);
		propertyContent.setVisibility(View.VISIBLE);
		scaleContent.setVisibility(View.GONE);
		setLayoutParamsSearchTypeContentMatch();
	}
}
