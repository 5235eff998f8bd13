package com.cyrevan.naren.controller;

/**
 * <p/>
 * 更新app 应用
 *
 */
public interface DownloadListener {
	/**
	 * 后台工作更新
	 */
	public void onBackGroundUpdate();
	
	/**
	 * 下载失败
	 */
	public void onFailDownloadApp();
}
