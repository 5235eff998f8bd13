/*
 * Adds only a TAG constant; its payload comes entirely from BaseResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

public class ProfileEditResponse extends BaseResponse {
    public static final String TAG = "PROFILEEDITRESPONSE";

	private static final long serialVersionUID = 1L;

}
