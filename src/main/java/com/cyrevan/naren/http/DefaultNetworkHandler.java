/*
 * Final NetworkMessageHandler that passes the listener and optional fallback callback straight
 * through.
 */
package com.cyrevan.naren.http;

import android.os.Handler;

public final class DefaultNetworkHandler extends NetworkMessageHandler {

	public DefaultNetworkHandler(NetworkListener listener) {
		super(listener);
	}

	public DefaultNetworkHandler(NetworkListener listener, Handler.Callback callback) {
		super(listener, callback);
	}
}
