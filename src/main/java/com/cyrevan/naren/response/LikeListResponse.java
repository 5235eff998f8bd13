/*
 * Carries a UserInfo list plus three int paging counters, matching the shape of
 * FollowListResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserInfo;

import java.util.ArrayList;

public class LikeListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int total_count;

	public int page_index;

	public int countofpage;

	public ArrayList<UserInfo> users;
}
