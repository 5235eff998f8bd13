/*
 * Wraps a single JobWillData, named requireinfo, which stays null until assigned.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.JobWillData;

public class JobWillGetResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public JobWillData requireinfo;
}
