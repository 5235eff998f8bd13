/*
 * Builds the guide screen as a standalone view: the constructor inflates the root layout, creates
 * the three guide fragments and sets up the pager with its adapter and page listener. The steps
 * must run in that order, since the pager comes from the inflated layout and the adapter reads the
 * fragments list. The host gets the root view and the login and register buttons through the
 * getters and attaches the view itself.
 */
package com.cyrevan.naren.view.home.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.pageTransformer.PageTransformer;
import com.cyrevan.naren.ui.pageTransformer.ViewPagerCompat;
import com.cyrevan.naren.view.home.GuideActivity;
import com.cyrevan.naren.view.home.fragment.GuideFirstFragment;
import com.cyrevan.naren.view.home.fragment.GuideFourFragment;
import com.cyrevan.naren.view.home.fragment.GuideSecondFragment;

import java.util.ArrayList;

/**
 * 引导界面
 */
public class GuideView {

	private ViewPagerCompat viewPager;
	private TextView btnLogin;// 登陆按钮
	private TextView btnRegister;// 注册按钮
	private Context context; //上下文信息
	private View rootView; // 根view
	/**
	 * Shared with GuideAdapter, which serves pages from it by index.
	 */
	ArrayList<Fragment> fragments; //ViewPage中包含切换的Fragment
	/**
	 * Read by GuideHandler, where dot i is highlighted when page i is current.
	 */
	ArrayList<View> pointViews; // 底部的小圆点集合view

	/**
	 * Written by GuidePageListener on each page selection and read by GuideHandler.
	 */
	int currentPage = 0; // 当前屏显示第一张图片

	@SuppressLint("HandlerLeak")
	private Handler pointHandler = new GuideHandler(this);

	/**
	 * context must be a GuideActivity, because initPager casts it to get the support
	 * FragmentManager; any other Context throws ClassCastException.
	 */
	public GuideView(Context context) {
		this.context = context;
		initViews();		// 初始化View
		initFragments(); // 初始化Fragment
		initPager();	// 初始化ViewPage
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		// Inflated with no parent, so the root's layout parameters are not applied until the
		// caller adds the view to a container.
		rootView = LayoutInflater.from(context).inflate(R.layout.welcome_guide, null);
		this.viewPager = (ViewPagerCompat) rootView.findViewById(R.id.viewpager);
		this.btnLogin = (TextView) rootView.findViewById(R.id.btnLogin);
		this.btnRegister = (TextView) rootView.findViewById(R.id.btnRegister);
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		Fragment guideFragmentOne = new GuideFirstFragment();
		Fragment guideFragmentTwo = new GuideSecondFragment();
		Fragment guideFragmentFour = new GuideFourFragment();
		// Pager positions follow insertion order: 0 is the first page, 1 the second and 2 the page
		// with the browse button.
		fragments.add(guideFragmentOne); // 0
		fragments.add(guideFragmentTwo);
		fragments.add(guideFragmentFour);
	}
    
	/**
	 * 初始化ViewPage
	 */
	private void initPager() {
		viewPager.setPageTransformer(true, new PageTransformer());
		final FragmentManager fragmentManager = ((GuideActivity)(context)).getSupportFragmentManager();
		viewPager.setAdapter(new GuideAdapter(GuideView.this,fragmentManager));
		viewPager.setOnPageChangeListener(new GuidePageListener(GuideView.this));
		viewPager.setCurrentItem(currentPage,false); // 确保从第一个开始
	}
	
	public TextView getBtnLogin() {
		return btnLogin;
	}

	public TextView getBtnRegister() {
		return btnRegister;
	}
	
	public View getGuideViewNew() {
		return rootView;
	}
}
