/*
 * One picture entry held as strings: pic, its id, type and lock state, each empty by default.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class ThumbPic implements JsonParseable
{
	private static final long serialVersionUID = 1L;

	public static String TAG = "THUMBPIC";

	public String pic = "";

	public String lockstate = "";

	public String pic_id = "";

	public String pictype = "";
}
