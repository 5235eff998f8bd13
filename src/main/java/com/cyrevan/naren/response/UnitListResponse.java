/*
 * Holds count, totalcount and a PositionInfo list named units, matching FavoriteUnitListResponse's
 * fields.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionInfo;

import java.util.ArrayList;

public class UnitListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	public int count;
	public int totalcount;
	public ArrayList<PositionInfo> units;
}
