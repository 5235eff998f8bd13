/*
 * Behaves exactly like LoadClickListener: invokes onLoad under owner.lock, then moves the owner to
 * LOADING.
 */
package com.cyrevan.naren.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class LoadRetryClickListener implements View.OnClickListener {
	final LoadMoreAdapter owner;
	final ViewGroup container;

	LoadRetryClickListener(LoadMoreAdapter owner, ViewGroup container){
        this.owner = owner;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		if (null != owner.loadListener) {
			synchronized (owner.lock) { //对加载锁加锁
				// Same precondition as the load click: the container has to be an AdapterView for
				// this cast.
				owner.loadListener.onLoad((AdapterView<?>) container);
			}
		}
		owner.setState(LoadState.LOADING);
	}
}
