/*
 * Forwards a tab index to the pager as its page. For example, tab 2 shows the third fragment.
 */
package com.cyrevan.naren.view.frame.widget;

class PagerTabSelectListener implements TabSelectListener {

	final MainTabViewPagerView pagerView;

	PagerTabSelectListener(MainTabViewPagerView view) {
		pagerView = view;
	}

	@Override
	public void currentItem(int option) {
		pagerView.viewPager.setCurrentItem(option);
	}
}
