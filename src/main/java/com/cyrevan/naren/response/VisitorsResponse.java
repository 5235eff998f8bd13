/*
 * Carries a UserInfo list with total_count, page_index and countofpage ints that default to 0.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserInfo;

import java.util.ArrayList;

public class VisitorsResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	// 用户总数
	public int total_count;
	public int page_index;
	public int countofpage;


	public ArrayList<UserInfo> users;
}
