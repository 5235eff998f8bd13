/*
 * Fetches the city list from the server, caches it in app preferences and serves the cached copy
 * on demand. A completed CITY_LIST response is written under city_list, with its version under
 * city_ver. getmCityListResponse reads city_list back, so it returns null until a response has
 * been cached.
 */
package com.cyrevan.naren.controller;

import android.app.Activity;

import com.cyrevan.naren.http.NetworkActivityHelper;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.config.ApiUrl;

public class CityListController extends NetworkActivityHelper {

	private CityListResponse mCityListResponse;
	
	public CityListResponse getmCityListResponse() {
		// Reloads from preferences on every call, overwriting whatever the field held before.
		mCityListResponse = AppPreferences.getInstance().getPreferences("city_list", CityListResponse.class, null);
		return mCityListResponse;
	}


	public CityListController(Activity activity) {
		super(activity);
	}
	
	
	@Override
	public void onMsgSearchComplete(NetworkParam param) {
		super.onMsgSearchComplete(param);
		switch (param.key) {
			case CITY_LIST:
				mCityListResponse = (CityListResponse) param.response;

				AppPreferences.getInstance().putPreferences("city_ver",mCityListResponse.ver);
				//将城市列表存储到本地
				AppPreferences.getInstance().putPreferences("city_list", mCityListResponse);
				break;
			default:
				break;
		}
	}


	@Override
	public void startRequest() {
		CityListParam cityListParam = new CityListParam();
		RequestStarter.startRequest(cityListParam, 0, RequestType.CITY_LIST, handler, ApiUrl.URL_CITY_LIST);
	}

}
