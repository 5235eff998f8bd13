/*
 * Returns a UserInfo, an email string array and city_ver, which starts as an empty string rather
 * than null.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserInfo;

public class LoginResponse  extends BaseResponse{
    private static final long serialVersionUID = 1L;

    public UserInfo user;

    public String[] email;

    public String city_ver="";
}
