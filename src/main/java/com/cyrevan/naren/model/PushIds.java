/*
 * Identifiers returned for push delivery: channel id, user id and app id, all empty by default.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class PushIds implements Transferable {
	private static final long serialVersionUID = 1L;

	public String channel_id = "";
	
	public String user_id = "";
	
	public String appid = "";

}
