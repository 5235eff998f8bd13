/*
 * Same shape as FavoritePositionListResponse, but the PositionInfo list is named units; both
 * counts default to 0.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionInfo;

import java.util.ArrayList;

public class FavoriteUnitListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int count;

	public ArrayList<PositionInfo> units;
	public int totalcount;
}
