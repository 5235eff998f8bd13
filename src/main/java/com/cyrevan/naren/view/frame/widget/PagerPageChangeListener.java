package com.cyrevan.naren.view.frame.widget;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom bar in step with swipes: the selected page index is highlighted as the tab
 * index, the same mapping PagerTabSelectListener uses the other way round.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainTabViewPagerView pagerView;

	PagerPageChangeListener(MainTabViewPagerView view) {
		pagerView = view;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pagerView.mainTabBottomView.lineChage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
