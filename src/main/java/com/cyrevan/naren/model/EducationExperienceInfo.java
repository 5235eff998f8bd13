/*
 * One education record: school and degree, each as an id and a display name, with its period and
 * major, plus an operation tag marking a pending edit.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class EducationExperienceInfo implements Transferable {
	private static final long serialVersionUID = 1L;
	
	public String education_id = "";

	public String schoolid = "";// 学校ID
	public String schoolname = "";// 学校名称
	public String start_time = "";// 开始时间
	public String end_time = "";// 结束时间
	public String major = "";// 专业名称
	public String degreeid = "";// 学位ID
	public String degree = "";// 学位名称
	public String operation = "";// 当前编辑的状态 add增加，update修改，delete删除
}
