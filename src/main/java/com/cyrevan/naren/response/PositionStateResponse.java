/*
 * Holds a count and a List of PositionState; the count is not derived from the list.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionState;

import java.util.List;

public class PositionStateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int count;

	public List<PositionState> positions;
}
