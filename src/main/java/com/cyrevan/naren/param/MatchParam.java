/*
 * Carries the caller's id, a user_id_list string, an addorremove value, position and paging, and
 * emits them with the BaseParam fields either as a query string or as name-value pairs.
 */
package com.cyrevan.naren.param;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * 匹配参数
 * 
 * 
 */
public class MatchParam  extends BaseParam {
    private static final long serialVersionUID = 1L;

    /** 我的id**/
    public String my_user_id;
    /** 需要匹配的用户id列表**/
    public String user_id_list;
    /**加/移除**/
    public String addorremove;
    /**请求的纬度**/
    public String latitude;
    /**请求的经度**/
    public String longitude;
    /**页数**/
    public String page_index;
    /**每页条数**/
    public String countofpage;
	
	
	@Override
	public String toGetParam() {
		// user_id_list travels as a single value, so several ids must be joined before assignment;
		// my_user_id 3 gives my_user_id=3&user_id_list=..., and unset fields become null text.
		String para = "";
		para += "my_user_id=" + my_user_id ;
		para += "&user_id_list=" + user_id_list;
		para += "&addorremove=" + addorremove;
		para += "&latitude=" + latitude ;
		para += "&longitude=" + longitude ;
		para += "&page_index=" + page_index ;
		para += "&countofpage=" + countofpage ;
		para += "&sys=" + sys ;
		para += "&imei=" + imei ;
		para += "&appversion=" + appversion ;		
		return para;
	}

    @Override
    public ArrayList<BasicNameValuePair> toGetParamPair() {
        // The pairs pass through a HashMap, so their order follows its iteration, not the put
        // order below.
        HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("my_user_id", my_user_id);
        paraMap.put("user_id_list", user_id_list);
        paraMap.put("addorremove", addorremove);
        paraMap.put("latitude", latitude);
        paraMap.put("longitude", longitude);
        paraMap.put("page_index", page_index);
        paraMap.put("countofpage", countofpage);
        paraMap.put("sys", sys);
        paraMap.put("imei", imei);

        ArrayList<BasicNameValuePair> paraPairList = new ArrayList<BasicNameValuePair>();
        for(String key : paraMap.keySet()) {
            paraPairList.add(new BasicNameValuePair(key, paraMap.get(key)));
        }
        return paraPairList;
    }
}
