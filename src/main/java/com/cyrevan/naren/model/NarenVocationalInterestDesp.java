/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

/**
 * 职业兴趣描述
 */
public class NarenVocationalInterestDesp implements Transferable{
	private static final long serialVersionUID = 1L;
}
