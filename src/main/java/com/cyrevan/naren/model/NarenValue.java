/*
 * Values result: per-value scores, strength and weakness text, and arrays naming the high and low
 * scores.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 价值观
 */
public class NarenValue implements Transferable{
	private static final long serialVersionUID = 1L;
	
	public NarenValueScores scores;
	public NarenValueDesp desp;
	public String[] high ;// 高分项
	public String[] low ;// 低分项
}
