/*
 * Hosts a swipeable pager of three fragments together with the bottom tab bar and links them. A
 * tab tap reaches the pager through PagerTabSelectListener, and page changes go to
 * PagerPageChangeListener. viewPager and mainTabBottomView are package-private so these helper
 * classes can reach them. Setup assumes the context is a FragmentActivity, because the pager's
 * fragments come from its support FragmentManager. The tab indices from the bar and the page
 * positions from the adapter share the numbering 0, 1, 2.
 */
package com.cyrevan.naren.view.frame.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrevan.naren.R;
import github.chenupt.springindicator.viewpager.ScrollerViewPager;
import com.cyrevan.naren.view.frame.fragment.DeliveryHistoryFragment;
import com.cyrevan.naren.view.frame.fragment.MyResumeFragment;
import com.cyrevan.naren.view.frame.fragment.NewOpportunityFragment;

public class MainTabViewPagerView extends RelativeLayout{
	private Context context;
	private View rootView;
	/**
	 * Package-private so the listener classes can read it.
	 */
	MainTabBottomView mainTabBottomView;
	ScrollerViewPager viewPager;
	
	public MainTabViewPagerView(Context context) {
		super(context);
	    this.context=context;
	    initView();
	}
	
	public MainTabViewPagerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	  	initView();
	}
	
	public MainTabViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	   	this.context=context;
	   	initView();
	}


	/**
	 * bindViews must run before setupPager, which uses both viewPager and mainTabBottomView.
	 */
	private void initView(){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);

		rootView = View.inflate(context, R.layout.main_tab_viewpager_view, null);
		rootView.setLayoutParams(lp);
		addView(rootView);
		bindViews();
		setupPager();
	}

	private void bindViews() {
		viewPager = (ScrollerViewPager) rootView.findViewById(R.id.viewPager);
		mainTabBottomView = (MainTabBottomView) rootView.findViewById(R.id.mainTabBottonView);
	}

	private void setupPager() {
		// This cast throws ClassCastException when the view is inflated with a context that is not
		// a FragmentActivity.
		TabPagerAdapter fragmentPagerAdapter = new TabPagerAdapter(this,((FragmentActivity)context).getSupportFragmentManager());
		DeliveryHistoryFragment deliveryHistoryFragment = new DeliveryHistoryFragment();
		NewOpportunityFragment newOpportunityFragment = new NewOpportunityFragment();
		MyResumeFragment myResumeFragment = new MyResumeFragment();

		// The order of these calls fixes the page positions: 0 is delivery history, 1 is new
		// opportunities, 2 is resume. These match tab indices 0 to 2.
		fragmentPagerAdapter.addFragment(deliveryHistoryFragment);
		fragmentPagerAdapter.addFragment(newOpportunityFragment);
		fragmentPagerAdapter.addFragment(myResumeFragment);

		viewPager.setAdapter(fragmentPagerAdapter);
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
		viewPager.setCurrentItem(0);
		viewPager.fixScrollSpeed();
		// With a limit of 3 and only 3 pages, every fragment stays created once it is loaded.
		viewPager.setOffscreenPageLimit(3);
		// From here on, a tab tap also moves the pager to the same index.
		mainTabBottomView.setCurrentItem(new PagerTabSelectListener(this));
	}
	
	public MainTabBottomView getMainTabBottonView() {
		return mainTabBottomView;
	}
}
