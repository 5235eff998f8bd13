/*
 * A push service reply that pairs a numeric request id with the returned push ids.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class PushAcceptContent implements Transferable {
	private static final long serialVersionUID = -3645266719461980554L;

	public long request_id;

	public PushIds response_params;
}
