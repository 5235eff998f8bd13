/*
 * One part of a question's content: text and an optional picture given by id and address.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 
 * 问题
 */
public class QuestionData implements Transferable{
	private static final long serialVersionUID = 1L;
	public String txt = "";// 文字内容
	public String pic_id = "";//图片ID
	public String pic = "";//图片地址
}
