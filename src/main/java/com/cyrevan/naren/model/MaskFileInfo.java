/*
 * A rectangle given by its top-left and bottom-right corners; the coordinates are strings and must
 * be parsed before any arithmetic.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class MaskFileInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "MASKFILEINFO";

	public String lx;// 左上角X坐标
	public String ly;// 左上角Y坐标
	public String rx;// 右下角X坐标
	public String ry;// 右下角Y坐标
}
