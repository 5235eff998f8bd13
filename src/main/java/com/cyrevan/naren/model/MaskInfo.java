package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class MaskInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "MASKINFO";

	public String maskname = "";//mask_name 脸谱名字
	public String maskfilename = "";//mask_file_name 脸谱文件名字
	public String maskdescription = "";//mask_description  脸谱描述
	/**
	 * -1 is the default for both IDs, meaning not yet assigned.
	 */
	public int mask_id = -1;//mask_id 脸谱的id
	public int style_id = -1;//style_id 脸谱所属风格的id
}
