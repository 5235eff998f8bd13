/*
 * Holds a list of ChatMessageInfo plus a separate lastmsg entry, two int counts and three image
 * suffix strings, extending BaseResponse.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.ChatMessageInfo;

import java.util.ArrayList;

public class ChatMessageListResponse extends BaseResponse{
    public static final String TAG = "CHATMESSAGELISTREPONSE";

    private static final long serialVersionUID = 1L;

    public int totalcount;

    public int messagecount;

    // 图片后缀
    public String picthumsuffix;

    public String picsmallsuffix;

    public String picstandardsuffix;

    /**
     * Stays null, not empty, until something assigns it.
     */
    public ArrayList<ChatMessageInfo> messages;

    public ChatMessageInfo lastmsg;
}
