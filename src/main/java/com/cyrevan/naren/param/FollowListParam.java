package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Supplies the follow-list request as name/value pairs instead of a query string: the fields are
 * put into a HashMap, which is then turned into BasicNameValuePair entries. isPpecialText returns
 * true for this class.
 */
public class FollowListParam extends BaseParam {
	private static final long serialVersionUID = 1L;
	
	public String user_id;
	public String latitude;
	public String longitude;
	public String page_index;
	public String countofpage;

	public FollowListParam() {
		super();
	}

	@Override
	public ArrayList<BasicNameValuePair> toGetParamPair() {
		// HashMap keys are unique, so each name appears once, but its iteration order is
		// unspecified, so the pairs need not follow the order of the put calls.
		Map<String, String> params = new HashMap<String, String>();
		// Null fields are stored as null values rather than skipped, so an unset field still
		// yields a pair with a null value.
		params.put("user_id", user_id);
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("page_index", page_index);
		params.put("countofpage", countofpage);
		params.put("sys", sys);
		params.put("imei", imei);
		params.put("appversion", appversion);

		ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
		if (params != null) {
			Set<String> keys = params.keySet();
			// Each key produces one pair, with its value looked up again from the map.
			for (Iterator<String> i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
				result.add(new BasicNameValuePair(key, params.get(key)));
			}
		}

		return result;
	}

	@Override
	public boolean isPpecialText() {
		return true;
	}
}
