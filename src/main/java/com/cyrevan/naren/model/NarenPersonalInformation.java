/*
 * Personal background answers held in fields named by Chinese questions, covering blood type,
 * overtime, children, siblings, housing and parents' work; each defaults to empty.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 个人信息
 */
public class NarenPersonalInformation implements Transferable{
	private static final long serialVersionUID = 1L;

	public String 您的血型是 = "";//血型
	public String 您是否适应加班 = "";//是否适应加班
	public String 您现在的子女情况怎样 = "";//子女情况的描述
	public String 您的兄弟姐妹情况 = "";//兄弟姐妹情况
	public String 您目前居住情况 = "";//居住情况描述
	public String 您父母的工作情况 = "";//父母工作情况的描述

}
