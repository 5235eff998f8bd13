/*
 * Pairs a list of PositionTypeInfo with position_ver, a version string initialised to empty rather
 * than null.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PositionTypeInfo;

import java.util.ArrayList;

public class PositionTypeListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public String position_ver="";
	public ArrayList<PositionTypeInfo> positions;
}
