/*
 * Carries a PositionInfo list and two counts, plus a separate last_response_position entry and a
 * lastmsg ChatMessageInfo.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.ChatMessageInfo;
import com.cyrevan.naren.model.PositionInfo;

import java.util.ArrayList;

public class PositionListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    public int count;

    public ArrayList<PositionInfo> positions;

    /**
     * Held apart from positions; nothing here guarantees it also appears in that list.
     */
    public PositionInfo last_response_position;

    public int totalcount;

    public ChatMessageInfo lastmsg;
}
