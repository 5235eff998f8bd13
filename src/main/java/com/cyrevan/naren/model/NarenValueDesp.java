/*
 * Values description holding arrays of weakness and strength text, both null until assigned.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 价值观描述
 */
public class NarenValueDesp implements Transferable{
	private static final long serialVersionUID = 1L;
	
	public String[] 短处 ;// 短处描述
	public String[] 长处 ;// 长处描述

}
