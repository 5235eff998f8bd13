/*
 * Adds no fields; everything it carries comes from BaseResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

public class JobWillEditResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

}
