package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class MaskPosition implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "MASKPOSITION";

	/**
	 * Read x and y only when status is "yes"; null counts as an error.
	 */
	public String x;// 脸部中心点X坐标
	public String y;// 脸部中心点Y坐标
	public String status;// 是否捕捉到人脸， yes：有人脸  no：没有人脸  error 或 null：程序错误
}
