/*
 * One entry in the history timeline of a position match: a description and a time, each with its
 * own color value.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 
 * 职位与用户匹配时的历史记录
 */
public class PositionActionHistory implements Transferable{
	private static final long serialVersionUID = 1L;
	
	public String color = "";// 状态颜色
	public String color_time = "";//时间颜色
	public String discription = "";//描述
	public String time ="";// 时间
}
