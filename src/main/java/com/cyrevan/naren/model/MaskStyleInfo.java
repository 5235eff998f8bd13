/*
 * A mask style with its id, name and description, and the masks that belong to it.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

public class MaskStyleInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	public static String TAG = "MASKSTYLEINFO";

	public int style_id = -1;//风格的id
	public String style_description = "";//风格的简单描述
	public String style_name = "";//风格的名字
	public String mask_id_list = "";//此风格下所有的脸谱id 多个以逗号隔开
	
	/**
	 * Starts as an empty list, so it is non-null unless overwritten.
	 */
	public ArrayList<MaskInfo> masks = new ArrayList<MaskInfo>();
}
