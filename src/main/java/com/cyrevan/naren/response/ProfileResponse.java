/*
 * Returns one UserInfo along with three image suffix strings, which start null when unset.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.UserInfo;

public class ProfileResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public UserInfo user;
    //图片后缀
    public String picthumsuffix;

    public String picsmallsuffix;

    public String picstandardsuffix;
}
