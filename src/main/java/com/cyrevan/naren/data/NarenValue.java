/*
 * A values section with scores, a description object, and high and low string arrays, all null
 * until set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenValue implements JsonParseable {

	private static final long serialVersionUID = 1L;
	
	public NarenValueScores scores;
	
	public NarenValueDesp desp;
	
	public String[] high;
	
	public String[] low;
	
}
