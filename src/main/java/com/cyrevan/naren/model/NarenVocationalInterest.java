/*
 * Vocational interest result: a scores object, a description and a type string; the two strings
 * default to empty.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 职业兴趣
 */
public class NarenVocationalInterest implements Transferable{
	private static final long serialVersionUID = 1L;

	public NarenVocationalInterestScores scores;
	public String desp = "";
	public String ptype = "";
}
