/*
 * Occupational character result: eight integer scores, a description and the resulting type.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 职业性格
 */
public class NarenOccupationalCharacter implements Transferable{
	private static final long serialVersionUID = 1L;

	public NarenOccupationalCharacterScores scores;
	public String desp = "";
	public String ptype = "";//职业类型
}
