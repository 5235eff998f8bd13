/*
 * Fetches the position-type list, caches it in app preferences, and turns a cached response into a
 * recombined list through CommonDataUtils. A completed POSITIONTYPE_LIST response is stored under
 * positiontype_list_new, with its version under positiontype_ver. getmPositionTypeListResponse
 * reads that key back and returns null when nothing is stored.
 */
package com.cyrevan.naren.controller;

import android.app.Activity;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkActivityHelper;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;

import java.util.List;

public class PositionTypeController extends NetworkActivityHelper{
	private List<PositionTypeInfo> positionTypeList;
	private PositionTypeListResponse positionTypeResponse;
	public PositionTypeController(Activity activity) {
		super(activity);
	}

	public List<PositionTypeInfo> getRecombinePositionTypeList(PositionTypeListResponse positionTypeResponse) {
		// A null response keeps the last computed list, so the returned value may be stale or
		// null.
		if( null != positionTypeResponse ){
			positionTypeList = CommonDataUtils.RecombinePositionTypeList(positionTypeResponse);
		}
		return positionTypeList;
	}

	public PositionTypeListResponse getmPositionTypeListResponse() {
		positionTypeResponse = AppPreferences.getInstance().getPreferences("positiontype_list_new",
		                                                                    PositionTypeListResponse.class,
		                                                                    null);
		return positionTypeResponse;
	}
	
	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
			case POSITIONTYPE_LIST:
				positionTypeResponse = (PositionTypeListResponse) param.response;
				AppPreferences.getInstance().putPreferences("positiontype_ver", positionTypeResponse.position_ver);
				AppPreferences.getInstance().putPreferences("positiontype_list_new", positionTypeResponse);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void startRequest() {
		// Reuses the city-list parameter type, with simple set to "1", as the request body for
		// this endpoint.
		CityListParam cityListParam = new CityListParam();
		cityListParam.simple = "1";
		RequestStarter.startRequest(cityListParam, 0, RequestType.POSITIONTYPE_LIST, handler, ApiUrl.URL_POSITIONTYPE_LIST);
	}

}
