/*
 * Declares no data fields, only serialVersionUID.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenVocationalInterestDesp implements JsonParseable {

	private static final long serialVersionUID = 1L;

}
