/*
 * One professional skill with its id and name and the number of months of familiarity, kept as a
 * string.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 
 * 专业技能
 */
public class ProSkills implements Transferable{
	
	private static final long serialVersionUID = 1L;
	
	public String proskill_id = "";// 专业技能ID
	public String proskill_name = "";// 专业技能名称
	public String months = "";// 熟悉月份数
}
