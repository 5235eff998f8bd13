/*
 * A test result made of values, vocational interest and occupational character sections, with
 * personal information kept as a plain string.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 测试结果信息
 */
public class NarenEvaluate implements Transferable{
	private static final long serialVersionUID = 1L;
	
	public NarenValue 价值观;//  价值观
	public NarenVocationalInterest 职业兴趣; // 职业兴趣
	public NarenOccupationalCharacter 职业性格; // 职业性格
	public String 个人信息; // 个人信息
}
