package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;

/**
 * @Title: NewActionNumberResponse.java 
 * @Package com.cyrevan.naren.response 
 * @Description: 新消息response
 */
public class NewActionNumberResponse extends BaseResponse{

    /**
     * All five counts are ints that default to 0, so a count that was never assigned cannot be
     * told apart from a real zero.
     */
    private static final long serialVersionUID = 1L;
    //follow_count  int 未读的关注数
    //match_count   int 未读的匹配数
     //message_count int 未读的消息数
     //visit_count   int 未读的访客数
     //love_count    int  未读的赞数
    public int follow_count;
    
    public int match_count;

    public int message_count;

    public int visit_count;
    
    public int love_count;
    
}
