/*
 * Wraps one Notification object, named settings, on top of BaseResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.Notification;

/**
 * @Title: GetNotificationResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 获取通知设置
 */
public class GetNotificationResponse extends BaseResponse{
    private static final long serialVersionUID = 1L;
    /**
     * Null until assigned, so readers must check it first.
     */
    public Notification settings;
}
