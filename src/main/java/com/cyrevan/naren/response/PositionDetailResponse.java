/*
 * Wraps a single PositionDetailInfo, which stays null until something assigns it.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionDetailInfo;

public class PositionDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public PositionDetailInfo position;
}
