/*
 * Extends BaseResponse with a single list of CountryInfo entries.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.CountryInfo;

import java.util.ArrayList;

/**
 * @Title: CountryListResponse.java
 * @Package com.cyrevan.naren.response
 * @Description:国家列表
 *
 */
public class CountryListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Null until assigned, so callers iterating it need a null check.
     */
    public ArrayList<CountryInfo> countrys;
}
