/*
 * A filter bar with three tabs: salary, company property and company scale. Each tab has a label,
 * a chosen-option text and a state image. Under the tabs are three containers for the salary,
 * property and scale search views, and a keyword search container. initViews inflates the layout,
 * resets every tab with changeState(1004), adds the child search views, and then hands this view
 * to the tab click listeners and the option listeners. The code 1001, 1002 or 1003 picks salary,
 * property or scale in both changeState and setSearchTypeOptionText, and 1004 means no tab is
 * selected.
 */
package com.cyrevan.naren.sociality.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.SearchKeyWords;
import com.cyrevan.naren.search.PropertySearchView;
import com.cyrevan.naren.search.SalarySearchView;
import com.cyrevan.naren.search.ScaleSearchView;
import com.cyrevan.naren.utils.BaseActivity;

public class MyNearByPostionTypeOptionView extends LinearLayout{

	/**
	 * Used for inflating, resources and building the child views; because of the cast in
	 * initViews, this view must be built with a BaseActivity context or a ClassCastException is
	 * thrown.
	 */
	private Context context;
	
	//搜索类型选择view
	private View rootView;
	
	private LinearLayout salaryLayout;//薪水LineLayout
	private TextView salaryText,salaryOptionText;//薪水TextView
	private ImageView salaryOptionImage;//薪水选择状态ImageView
	
	private LinearLayout propertyLayout;//企业性质LineLayout
	private TextView propertyText,propertyOptionText;//企业性质TextView
	private ImageView propertyOptionImage;//企业性质选择状态ImageView
	
	private LinearLayout scaleLayout;//企业规模LineLayout
	private TextView scaleText,scaleOptionText;//企业规模TextView
	private ImageView scaleOptionImage;//企业规模选择状态ImageView
	
	/**
	 * The show and hide methods below keep at most one of these three containers visible.
	 */
	LinearLayout salaryContent;//选择薪水View的线性容器
	LinearLayout propertyContent;//选择企业性质View的线性容器
	LinearLayout scaleContent;//选择企业规模View的线性容器
	private LinearLayout keywordContainer;//搜索关键词View的线性容器
	
	//顶部悬停类型选择view
	private LinearLayout topLayout;
	
	
	public SalarySearchView salarySearch;
	private PropertySearchView propertySearch;
	private ScaleSearchView scaleSearch;
	
	SearchKeyWords keyWords;
	/**
	 * Public so the hosting activity can unregister this view's receiver when it is destroyed.
	 */
	public KeywordSearchView keywordView;
	
	/**
	 * All three constructors run initViews, so inflating from XML and building in code give the
	 * same child tree.
	 */
	public MyNearByPostionTypeOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public MyNearByPostionTypeOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MyNearByPostionTypeOptionView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		// Inflating with a null parent applies no layout params from the layout's root, so
		// fill-parent params are set here before the view is added to this layout.
		rootView = View.inflate(context, R.layout.mynearby_position_type_option_view, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		
		salaryLayout = (LinearLayout) rootView.findViewById(R.id.text_salary_LL);
		salaryText = (TextView) rootView.findViewById(R.id.text_salary);
		salaryOptionText = (TextView) rootView.findViewById(R.id.text_option_salary);
		salaryOptionImage = (ImageView) rootView.findViewById(R.id.image_option_salary);
		propertyLayout = (LinearLayout) rootView.findViewById(R.id.text_company_property_LL);
		propertyText = (TextView) rootView.findViewById(R.id.text_company_property);
		propertyOptionText = (TextView) rootView.findViewById(R.id.text_option_company_property);
		propertyOptionImage = (ImageView) rootView.findViewById(R.id.image_option_company_property);
		scaleLayout = (LinearLayout) rootView.findViewById(R.id.text_company_scale_LL);
		scaleText = (TextView) rootView.findViewById(R.id.text_company_scale);
		scaleOptionText = (TextView) rootView.findViewById(R.id.text_option_company_scale);
		scaleOptionImage = (ImageView) rootView.findViewById(R.id.image_option_company_scale);
		salaryContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content_one);
		propertyContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content_two);
		scaleContent = (LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content_three);
		keywordContainer=(LinearLayout) rootView.findViewById(R.id.search_potion_type_option_content);
		
		topLayout=(LinearLayout) rootView.findViewById(R.id.search_potion_type_option_top);
		
		// Must come after the findViewById lookups, because changeState writes to the label and
		// image fields found there.
		changeState(1004);
		this.addView(rootView);
		
		// Each search view's content goes into its own container, which initViews found above.
		salarySearch=new SalarySearchView(context);
		salaryContent.addView(salarySearch.getSearchSalary());
		
		propertySearch=new PropertySearchView(context);
		propertyContent.addView(propertySearch.getSearchProperty());
		
		scaleSearch=new ScaleSearchView(context);
		scaleContent.addView(scaleSearch.getSearchScale());
		
		keyWords=new SearchKeyWords();
		// keyWords is handed to the keyword view, and the cast requires the context to be a
		// BaseActivity.
		keywordView=new KeywordSearchView((BaseActivity) context, keyWords);
		// Replaces the container's layout params so the keyword view fills the whole space.
		keywordContainer.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		keywordContainer.addView(keywordView.getView());
		
		
		// Each listener gets this view, which exposes the show and hide methods, changeState and
		// setSearchTypeOptionText.
		salaryLayout.setOnClickListener(new SalaryClickListener(this));
		propertyLayout.setOnClickListener(new PropertyClickListener(this));
		scaleLayout.setOnClickListener(new ScaleClickListener(this));
		
		salarySearch.setSearchTypePotionInterface(new SalaryOptionListener(this));
		propertySearch.setSearchTypePotionInterface(new PropertyOptionListener(this));
		scaleSearch.setSearchTypePotionInterface(new ScaleOptionListener(this));
		
	}
	
	//只显示薪水选择容器
	void showSalaryContent(){
		// Each show method sets one container VISIBLE and the other two GONE, and hideAllContent
		// sets all three GONE.
		salaryContent.setVisibility(View.VISIBLE);
		propertyContent.setVisibility(View.GONE);
		scaleContent.setVisibility(View.GONE);
	}
	
	//只显示企业性质选择容器
	void showPropertyContent(){
		salaryContent.setVisibility(View.GONE);
		propertyContent.setVisibility(View.VISIBLE);
		scaleContent.setVisibility(View.GONE);
	}
	
	//只显示企业规模选择容器
	void showScaleContent(){
		salaryContent.setVisibility(View.GONE);
		propertyContent.setVisibility(View.GONE);
		scaleContent.setVisibility(View.VISIBLE);
	}
	
	//隐藏全部选择容器
	void hideAllContent(){
		salaryContent.setVisibility(View.GONE);
		propertyContent.setVisibility(View.GONE);
		scaleContent.setVisibility(View.GONE);
	}
	
	/**
	 * 改变选择状态
	 * @param state 薪水1001, 企业性质1002, 企业规模1003, 无选择1004
	 */
	public void changeState(int state){
		// The chosen tab gets light_blue text and the click drawable, and the other tabs get
		// normal ones. For example, changeState(1002) highlights only property, while 1004 resets
		// all three. Any other code leaves the views as they are.
		switch (state) {
		case 1001:
			salaryText.setTextColor(context.getResources().getColor(R.color.light_blue));
			propertyText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			scaleText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			
			salaryOptionImage.setBackgroundResource(R.drawable.search_type_option_click);
			propertyOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			scaleOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			break;
		case 1002:
			salaryText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			propertyText.setTextColor(context.getResources().getColor(R.color.light_blue));
			scaleText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			
			salaryOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			propertyOptionImage.setBackgroundResource(R.drawable.search_type_option_click);
			scaleOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			break;
		case 1003:
			salaryText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			propertyText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			scaleText.setTextColor(context.getResources().getColor(R.color.light_blue));
			
			salaryOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			propertyOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			scaleOptionImage.setBackgroundResource(R.drawable.search_type_option_click);
			break;
		case 1004:
			salaryText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			propertyText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			scaleText.setTextColor(context.getResources().getColor(R.color.nomal_text_color));
			
			salaryOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			propertyOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			scaleOptionImage.setBackgroundResource(R.drawable.search_type_option_nomal);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The getters map One to salary, Two to property and Three to scale, even though they are
	 * declared in the order One, Three, Two.
	 */
	public LinearLayout getSearchTypeContentOneView(){
		return salaryContent;
	}
	
	public LinearLayout getSearchTypeContentThreeView(){
		return scaleContent;
	}
	
	public LinearLayout getSearchTypeContentTwoView(){
		return propertyContent;
	}
	
	/**
	 * 把选择的选项内容写入对应的TextView
	 * @param searchType如果是选择的薪水那就是1001, 企业性质是1002, 企业规模是1003
	 * @param text选择的文字内容 
	 */
	public void setSearchTypeOptionText(int searchType, String text){
		// Only changes the option text, not the tab highlight, so callers use changeState for
		// that; 1004 and unknown codes do nothing.
		switch (searchType) {
		case 1001:
			salaryOptionText.setText(text);
			break;
		case 1002:
			propertyOptionText.setText(text);
			break;
		case 1003:
			scaleOptionText.setText(text);
			break;

		default:
			break;
		}
	}
	
}
