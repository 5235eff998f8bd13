/*
 * Carries a page of UserInfo entries together with three int counters, on top of the fields
 * inherited from BaseResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserInfo;

import java.util.ArrayList;

public class BlockListResponse  extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public int total_count;

    public int page_index;

    public int countofpage;

    public ArrayList<UserInfo>  users;

}
