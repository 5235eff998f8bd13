/*
 * Identical in fields to PeopleSimilarResponse: UserBrief entries plus the three paging counters,
 * defaulting to 0 or null.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserBrief;

import java.util.ArrayList;

public class PersonsNearbyResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	// 用户总数
	public int total_count;
	// 当前页码
	public int page_index;
	// 本页有多少个用户
	public int countofpage;
	public ArrayList<UserBrief> users;
}
