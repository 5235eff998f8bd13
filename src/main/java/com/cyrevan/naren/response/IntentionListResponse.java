/*
 * Holds a PositionInfo list with count and totalcount ints; nothing here keeps count equal to the
 * list size.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionInfo;

import java.util.ArrayList;

public class IntentionListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int count;
	public int totalcount;

	public ArrayList<PositionInfo> positions;
}
