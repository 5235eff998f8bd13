/*
 * Holds three string fields named after the evaluation sections, plus desp, the only one that
 * defaults to null.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 职业兴趣得分
 */
public class NarenVocationalInterestScores implements Transferable{
	private static final long serialVersionUID = 1L;

	public String 价值观 = "";
	public String 职业兴趣 = "";
	public String 职业性格 = "";
	
	public String desp;
}
