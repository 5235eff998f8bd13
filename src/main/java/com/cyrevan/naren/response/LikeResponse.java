/*
 * Holds one UserInfo instead of a list, with the same three int counters as LikeListResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserInfo;

public class LikeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int total_count;

	public int page_index;

	public int countofpage;

	public UserInfo user;
}
