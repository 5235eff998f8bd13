/*
 * Generic id-and-name pair that also carries the id and name of its parent entry, all empty by
 * default.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

/**
 * 通用数据
 */
public class CommonItemData implements JsonParseable{
	private static final long serialVersionUID = 1L;
	
	public String id = "";
	
	public String name = "";
	
	
	public String idFather = "";
	
	public String nameFather = "";
}
