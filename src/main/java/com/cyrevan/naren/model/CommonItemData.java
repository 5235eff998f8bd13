/*
 * A generic id and name pair with an optional list position and a parent id and name, filled
 * through the constructors or by writing the fields directly.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 
 * 通用数据单元
 */
public class CommonItemData implements Transferable{
	
	private static final long serialVersionUID = 1L;
	
	public CommonItemData() {
		super();
	}
	public CommonItemData(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}
	public CommonItemData(String id, String name,int postion) {
		super();
		this.id = id;
		this.name = name;
		this.postion = postion;
	}
	public String id = ""; // id
	public String name = ""; // 名称
	/**
	 * -1 means no position; only the three-argument constructor sets it.
	 */
	public int postion= -1; // 位置
	public String idFather = ""; // 父id
	public String nameFather = ""; // 父名称

}
