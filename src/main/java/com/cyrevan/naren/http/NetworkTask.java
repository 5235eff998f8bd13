/*
 * Pairs a request description with the Handler that should hear about it, plus a mutable cancelled
 * flag that starts false.
 */
package com.cyrevan.naren.http;

import android.os.Handler;

public class NetworkTask {

    public final NetworkParam param;
    public final Handler handler;
    public boolean cancelled = false;

    public NetworkTask(NetworkParam param, Handler handler) {
        super();
        this.param = param;
        this.handler = handler;
    }
}
