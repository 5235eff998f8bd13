/*
 * One answer option of a question, with its text, display value and optional picture; every field
 * starts as an empty string rather than null.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 
 * 答案
 */
public class AnswerData implements Transferable{
	private static final long serialVersionUID = 1L;
	public String answerid = "";// 选项ID
	public String txt = "";// 选项内容
	public String value = "";// 显示问题
	public String pic_id = "";//  图片ID
	public String pic = "";//  图片地址
}
