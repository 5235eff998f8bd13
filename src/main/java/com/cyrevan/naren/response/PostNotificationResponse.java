package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

/**
 * @Title: PostNotificationResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 更改通知设置
 */
public class PostNotificationResponse extends BaseResponse{

    /**
     * Adds no fields; everything it carries comes from BaseResponse.
     */
    private static final long serialVersionUID = 1L;

}
