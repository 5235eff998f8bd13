/*
 * Holds a list of PositionInfo with two independent int counts; nothing here ties either count to
 * the list size.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionInfo;

import java.util.ArrayList;

public class FavoritePositionListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int count;
    public ArrayList<PositionInfo> positions;
    public int totalcount;
}
