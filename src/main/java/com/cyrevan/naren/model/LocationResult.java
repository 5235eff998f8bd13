/*
 * A response that adds longitude and latitude, as strings, to the base response fields.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.BaseResponse;

public class LocationResult extends BaseResponse{
	private static final long serialVersionUID = 1L;

	public String mLon;
	public String mLat;
}
