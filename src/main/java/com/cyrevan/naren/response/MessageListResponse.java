/*
 * Holds count and totalcount ints and a MessageInfo list stored in the field named users.
 */
package com.cyrevan.naren.response;

import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.model.MessageInfo;

import java.util.ArrayList;

public class MessageListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int count;

	public int totalcount;

	public ArrayList<MessageInfo> users;
}
