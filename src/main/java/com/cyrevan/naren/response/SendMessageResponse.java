/*
 * Holds time and msgid strings and a ChatMessageInfo named lastmsg, all null until assigned.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.ChatMessageInfo;

public class SendMessageResponse extends BaseResponse {
    public static final String TAG = "SENDMESSAGEREPONSE";

	private static final long serialVersionUID = 1L;

    public String time;

    public String msgid;

    public ChatMessageInfo lastmsg;

}
