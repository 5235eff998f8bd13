package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

/**
 * @Title: NewMessageNumberResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 新消息response
 */
public class NewMessageNumberResponse extends BaseResponse {
    /**
     * Each count defaults to 0, so a count that was never assigned cannot be told apart from a
     * real zero unread count.
     */
    private static final long serialVersionUID = 1L;
    //new_follow_user_count 新关注数
    //new_matchmark_user_count 新合适数
     //new_msg_count 未读消息数
     //new_recent_users_count  新访客数
     //new_love_user_count 新喜欢数
    public int new_follow_user_count;
    
    public int new_matchmark_user_count;
    
    public int new_msg_count;
    
    public int new_recent_users_count;
    
    public int new_love_user_count;

}
