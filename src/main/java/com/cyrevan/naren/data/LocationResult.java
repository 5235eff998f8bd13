/*
 * Response that carries latitude and longitude as strings, null until set.
 */
package com.cyrevan.naren.data;

/**
 * 地理位置信息
 */
public class LocationResult extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public String mLat;
	
	public String mLon;
}
