package com.cyrevan.naren.ui.adapter;

/**
 * LoadMoreAdapter holds this state. Its click listeners set it to LOADING.
 */
public enum LoadState {
	
	/** 全部加载。 */
	DONE,
	/** 正在加载。 */
	LOADING,
	/** 禁用加载更多功能。 */
	DISABLE,
	/** 获取数据失败（用户可使用的重新加载状态）。 */
	FAILED

}
