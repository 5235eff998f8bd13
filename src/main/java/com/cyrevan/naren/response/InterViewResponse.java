/*
 * Carries a list of ContentInfo named groups, three image suffix strings, and counts kept as
 * strings rather than ints.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.ContentInfo;

import java.util.ArrayList;

public class InterViewResponse extends BaseResponse{
    public static final String TAG = "INTERVIEWREPONSE";

    private static final long serialVersionUID = 1L;

    public ArrayList<ContentInfo> groups;

    /**
     * Strings here, unlike the int counts in sibling responses, so readers must parse them before
     * doing arithmetic.
     */
    public String total_count;
    public String count;

    //图片后缀
    public String picthumsuffix;
    public String picsmallsuffix;
    public String picstandardsuffix;

}
