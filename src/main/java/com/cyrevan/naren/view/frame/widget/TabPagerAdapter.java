/*
 * A pager adapter backed by a list that addFragment fills. The page count is the list size, and a
 * position maps to the insertion order. Fragments should be added before the adapter is given to a
 * pager, which reads getCount.
 */
package com.cyrevan.naren.view.frame.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Stored but not read in this class.
	 */
	final MainTabViewPagerView pagerView;

	private final List<Fragment> fragments = new ArrayList<>();

	public TabPagerAdapter(MainTabViewPagerView view,FragmentManager fm) {
		super(fm);
		pagerView = view;
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	// Out-of-range positions fall back to the first page
	@Override
	public Fragment getItem(int position) {
        if(position < fragments.size()){
            return fragments.get(position);
        }else{
            // With an empty list, get(0) throws IndexOutOfBoundsException.
            return fragments.get(0);
        }
	}
}
