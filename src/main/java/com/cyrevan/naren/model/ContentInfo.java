/*
 * One question group of a questionnaire, with its metadata and the items it holds in group_data.
 * Numeric and flag values such as level and ispublish are kept as strings.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

import java.util.ArrayList;

/**
 * 
 * 会话单元
 */
public class ContentInfo implements Transferable{
	
	private static final long serialVersionUID = 1L;
	public static final String TAG = "CONTENTINFO";

	public String group_name = "";// 试题组名称
	public String groupid = "";// 试题组ID
	public String questionnaire_id = "";// 问卷ID
	public String level = "";// 问卷等级（1.初级 2.中级 3.高级）

	public String count = "";
	public String create_time = "";// 创建时间
	public String ispublish = "";// 是否发布（Y.已发布 N未发布）

	public ArrayList<ContentItem> group_data;

}
