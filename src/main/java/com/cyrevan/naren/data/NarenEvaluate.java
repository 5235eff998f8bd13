/*
 * Top level of an evaluation result, holding four sections under Chinese field names, each of its
 * own type and null until set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenEvaluate implements JsonParseable {
    private static final long serialVersionUID = 1L;

    /*
	 * 职业性格
	 */
    public NarenOccupationalCharacter 职业性格;

    /*
	 * 职业兴趣
	 */
    public NarenVocationalInterest 职业兴趣;

    /**
     * 价值观
     */
    public NarenValue 价值观;
    
    /**
     * 个人信息
     */
    public NarenPersonalInformation 个人信息;
}
