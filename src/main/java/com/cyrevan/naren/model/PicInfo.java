/*
 * One picture entry: the large image path, its id, and whether it must be unlocked before viewing.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class PicInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "PICINFO";

	public String pic = "";// 大图路径
	public String lockstate = "";// 是否需要解锁标志 n 不需要 y需要
	public String pic_id = "";
}
