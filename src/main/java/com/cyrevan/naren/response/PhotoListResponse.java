/*
 * Carries a PicInfo list, two int counts, a picture type string and three image suffix strings.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.PicInfo;

import java.util.ArrayList;

public class PhotoListResponse extends BaseResponse {
    /**
     * Not final, unlike the TAG constants in most sibling responses.
     */
    public static String TAG = "PHOTOLISTRESPONSE";

	private static final long serialVersionUID = 1L;

    public int totalcount;

    public int count;

    //图片后缀
    public String picthumsuffix;

    public String picsmallsuffix;

    public String picstandardsuffix;

    public String pictype;

    public ArrayList<PicInfo> pictures;


}
