/*
 * Reruns the fragment's search from page 0 when the "com.naren.nearbypostion" broadcast arrives.
 */
package com.cyrevan.naren.view.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchRefreshReceiver extends BroadcastReceiver {

	final SearchResultFragment fragment;
	
	SearchRefreshReceiver(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The page size is the count already loaded, so 30 loaded rows give refresh(30); before
		// any reply it falls back to 15.
		if (fragment.searchKeyWords.getCompanyOrPostion().equals("company")) {// 搜索“公司”
			fragment.refresh(fragment.unitResponse != null ? fragment.unitResponse.units
					.size() : 15);
		} else if (fragment.searchKeyWords.getCompanyOrPostion().equals("postion")) {// 搜索“职位”
			// 控制searchNotify消息
			fragment.suppressNotify = true;
			// With suppressNotify set, this reload does not fire the listener.
			fragment.refresh(fragment.positionResponse != null ? fragment.positionResponse.positions
					.size() : 15);
		}
	}

}
