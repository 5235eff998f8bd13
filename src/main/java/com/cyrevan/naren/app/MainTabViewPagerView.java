/*
 * Builds the main screen view: it inflates a layout holding a JazzyViewPager and a bottom tab bar,
 * and fills the pager with three pages in fixed order, information, nearby position options and
 * shelf. The pager adapter, page-change listener and tab listener each receive this view to reach
 * the pages and the pager. The activity uses the getters to update badges and unregister each
 * page's receivers.
 */
package com.cyrevan.naren.app;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.sociality.frame.MyInformation;
import com.cyrevan.naren.sociality.frame.MyNearByPostionTypeOptionView;
import com.cyrevan.naren.sociality.frame.MyShelf;
import com.cyrevan.naren.ui.jazzyViewpager.JazzyViewPager;
import com.cyrevan.naren.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MainTabViewPagerView extends RelativeLayout {


	/** 页面视图列表 */
	List<View> pages;

	/**
	 * Set through setCurrentViewpage.
	 */
	PageSelectionListener pageListener;

	private MyInformation myInformation;

	private MyNearByPostionTypeOptionView byPostionTypeOptionView;

	private MyShelf myShelf;

	MainTabBottomView bottomView;
	JazzyViewPager viewPager;
	private Context context;
	private View contentView;

	public MyNearByPostionTypeOptionView getByPostionTypeOptionView() {
		return byPostionTypeOptionView;
	}

	public MainTabViewPagerView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MainTabViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public MainTabViewPagerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * The context is cast to BaseActivity for the pages, so any other context type throws
	 * ClassCastException here.
	 */
	private void initView() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentView = View.inflate(context, R.layout.main_tab_viewpager_view,
				null);
		contentView.setLayoutParams(lp);
		addView(contentView);
		viewPager = (JazzyViewPager) contentView.findViewById(R.id.viewPager);
		bottomView = (MainTabBottomView) contentView
				.findViewById(R.id.mainTabBottonView);
		// The order of this list fixes the page indices 0, 1 and 2 that the bottom tab badges in
		// the activity rely on.
		pages = new ArrayList<View>();
		myInformation = new MyInformation((BaseActivity) context);
		byPostionTypeOptionView = new MyNearByPostionTypeOptionView(context);
		myShelf = new MyShelf((BaseActivity) context);
		pages.add(myInformation.getView());
		pages.add(byPostionTypeOptionView);
		pages.add(myShelf.getView());
		viewPager.setAdapter(new TabPagerAdapter(this, (byte) 0));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
		// The screen opens on the information page.
		viewPager.setCurrentItem(0);
		bottomView.setCurrentItem(new TabSelectListener(this));
	}

	/**
	 * @return the myInformation
	 */
	public MyInformation getMyInformation() {
		return myInformation;
	}

	/**
	 * @return the myShelf
	 */
	public MyShelf getMyShelf() {
		return myShelf;
	}

	/**
	 * @return the bottomView
	 */
	public MainTabBottomView getMainTabBottonView() {
		return bottomView;
	}

	/**
	 * @return the viewPager
	 */
	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setCurrentViewpage(PageSelectionListener pageListener) {
		this.pageListener = pageListener;
	}

}
