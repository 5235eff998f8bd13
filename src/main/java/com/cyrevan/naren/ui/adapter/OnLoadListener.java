package com.cyrevan.naren.ui.adapter;

import android.widget.AdapterView;

/**
 * The load click listeners call this while holding the adapter's lock. The state turns LOADING
 * afterwards.
 */
public interface OnLoadListener {
	
	/**
	 * 适配器的加载更多事件回调
	 * @param parent 传回来的适配器视图
	 */
	public void onLoad(AdapterView<?> parent);

}
