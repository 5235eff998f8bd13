/*
 * Footer click for loading more: calls owner.loadListener.onLoad while holding owner.lock, then
 * sets LOADING even when no listener is registered.
 */
package com.cyrevan.naren.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class LoadClickListener implements View.OnClickListener {
	final LoadMoreAdapter owner;
	final ViewGroup container;

	LoadClickListener(LoadMoreAdapter owner, ViewGroup container){
        this.owner = owner;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		if (null != owner.loadListener) {
			synchronized (owner.lock) { //对加载锁加锁
				// container must really be an AdapterView, or this cast throws ClassCastException.
				owner.loadListener.onLoad((AdapterView<?>) container);
			}
		}
		owner.setState(LoadState.LOADING);
	}
}
