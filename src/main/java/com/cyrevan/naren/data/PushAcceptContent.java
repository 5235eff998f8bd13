/*
 * Pairs a numeric request id with the ids held in a PushIds object.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class PushAcceptContent  implements JsonParseable {
	private static final long serialVersionUID = -3645266719461980554L;
	public long request_id;
    public PushIds response_params;
}
