/*
 * Three string ids, appid, channel_id and user_id, each empty by default; PushAcceptContent nests
 * it.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class PushIds implements JsonParseable {
	private static final long serialVersionUID = 1L;
	
    public String appid = "";
    public String channel_id = "";
    public String user_id = "";
}
