/*
 * Tree node with an id and a name; son holds child entries of the same type and stays null unless
 * set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class CityInfo implements JsonParseable{
	private static final long serialVersionUID = 1L;
	public static String TAG = "CITYINFO";
	/**
	 * 编号
	 */
	public String id = "";
	/**
	 * 名称
	 */
	public String name = "";
	/**
	 * 是一个城市的数据
	 */
	public ArrayList<CityInfo> son;
}
