/*
 * Adds two plain strings, state and last_time, to BaseResponse; both start null.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

public class DealWithPositionResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	public String state;
	public String last_time;
}
