/*
 * Keeps the pager screen's header in step with the selected page: on each selection it updates the
 * current picture, shows the lock button only for the viewer's own pictures whose lockstate is
 * "1", and sets the title to a counter over the list chosen by pageType.
 */
package com.cyrevan.naren.view.profile.photo;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 改变页面标题监听器
 */
class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

	final ViewPagerActivity activity;

	ViewPagerPageListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateCurrentPic(position);
		if (activity.isOtherPeople) {
			activity.lockButtonLayout.setVisibility(View.GONE);
		} else {
			if (activity.currentPic.lockstate.equalsIgnoreCase("1")) {
				activity.lockButtonLayout.setVisibility(View.VISIBLE);
			} else {
				activity.lockButtonLayout.setVisibility(View.GONE);
			}
		}
		activity.position = position;
		// The title counts from 1: selecting position 0 of a 5-picture list shows 1/5. A pageType
		// other than 0, 1 or 2 leaves the title unchanged.
		int tempPosition = activity.position + 1;
		if (activity.pageType == 0) {
			activity.titleText.setText("\u4f01\u4e1a " + tempPosition + "/"
					+ activity.enterpriseResponse.pictures.size());
		} else if (activity.pageType == 1) {
			activity.titleText.setText("\u4e2a\u4eba " + tempPosition + "/"
					+ activity.shelfResponse.pictures.size());
		} else if (activity.pageType == 2) {
			activity.titleText.setText(tempPosition + "/"
					+ activity.commonResponse.pictures.size());
		}
	}
}
