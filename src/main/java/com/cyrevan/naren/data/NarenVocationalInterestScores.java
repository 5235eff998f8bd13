/*
 * Holds three strings under Chinese field names, empty by default, plus a desp string that starts
 * null; none of these are numbers.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenVocationalInterestScores implements JsonParseable {

	private static final long serialVersionUID = 1L;
	
	public String 价值观 = "";
	
	public String 职业兴趣 = "";
	
	public String 职业性格 = "";
	
	public String desp;
}
