/*
 * Two string arrays under Chinese field names, both null until set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenValueDesp implements JsonParseable{

	private static final long serialVersionUID = 1L;
	
	public String[] 短处;
	public String[] 长处;

}
