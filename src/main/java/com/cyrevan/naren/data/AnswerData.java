/*
 * Holds one answer option for a question as string fields, each defaulting to empty rather than
 * null.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class AnswerData implements JsonParseable{
	private static final long serialVersionUID = 1L;
	
	public String answerid = "";
	public String txt = "";
	public String value = "";
	public String pic_id = "";
	public String pic = "";
}
