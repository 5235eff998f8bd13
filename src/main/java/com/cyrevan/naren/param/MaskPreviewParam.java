/*
 * Builds a query string from a user id, a picture id and type, and a mask id list, followed by sys
 * and imei from BaseParam.
 */
package com.cyrevan.naren.param;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 面具应用后预览的接口参数
 * 
 * 
 */
public class MaskPreviewParam  extends BaseParam {
    private static final long serialVersionUID = 1L;

    /** 用户id**/
    public String user_id;
    /** 图片id**/
    public String pic_id;
    /** 图片类型**/
    public String pic_type;
    /**多个面具id以逗号拼接**/
    public String mask_id_list;

    @Override
	public String toGetParam() {
		// mask_id_list is appended as one value, so ids 4 and 7 joined as 4,7 go out as
		// mask_id_list=4,7 without encoding.
		String para = "";
		para += "user_id=" + user_id ;
		para += "&pic_id=" + pic_id ;
		para += "&pic_type=" + pic_type ;
		para += "&mask_id_list=" + mask_id_list ;
		para += "&sys=" + sys ;
		para += "&imei=" + imei ;
		return para;
	}

    @Override
    public ArrayList<BasicNameValuePair> toGetParamPair() {
        return null;
    }
}
