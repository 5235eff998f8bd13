/*
 * Eight integer scores, one per letter-named field, each 0 until set.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 职业性格得分
 */
public class NarenOccupationalCharacterScores implements Transferable{
	private static final long serialVersionUID = 1L;

	public int E ;
	public int I ;
	public int S ;
	public int N ;
	public int T ;
	public int F ;
	public int J ;
	public int P ;
}
