/*
 * Defines its element type inline as SchoolInfo and holds a list of them.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

import java.util.ArrayList;

/**
 * 获取学校列表
 */
public class SchoolListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    public ArrayList<SchoolInfo> schools;

    /**
     * Both fields start as empty strings instead of null.
     */
    public static class SchoolInfo{
        public String schoolid="";
        public String schoolname="";
    }
}
