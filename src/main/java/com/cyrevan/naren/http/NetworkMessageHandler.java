/*
 * Maps message codes to listener calls: 1313 is start, 1315 is end, and 1316 is an error with code
 * 1002. Code 1317 is a search result: it becomes error 1003 when the request key is null, and
 * otherwise end followed by onMsgSearchComplete. Each call runs under synchronized(this), like
 * removeListener, so a detach cannot interleave with a dispatch. NetworkParam messages always
 * return false, even for unknown codes, and never reach the wrapped callback.
 */
package com.cyrevan.naren.http;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Dispatches messages whose obj is a {@link NetworkParam} to the {@link NetworkListener};
 * other messages go to the wrapped callback.
 */

public class NetworkMessageHandler extends CallbackHandler {

	private NetworkListener listener;

	public NetworkMessageHandler(NetworkListener listener) {
		this(listener, null);
	}

	public NetworkMessageHandler(NetworkListener listener, Handler.Callback callback) {
		super(callback);
		if (listener == null) {
			throw new NullPointerException("NetworkListener must not be null");
		}
		this.listener = listener;
	}
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj instanceof NetworkParam) {
			boolean result = false;
			NetworkParam request = (NetworkParam) msg.obj;

			switch (msg.what) {

			case 1313: // request started
				try {
					synchronized (this) {
						if (listener != null) {
							listener.onNetStart(request);
						}
					}
				} catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
				break;
			case 1315: // request ended
				synchronized (this) {
					if (listener != null){
						listener.onNetEnd(request);
					}
				}
				break;
			case 1316: // network error
				synchronized (this) {
					if (listener != null){
						listener.onNetError(request, 1002);
					}
				}
				break;
			case 1317: // search completed
				if(request.key==null){
					synchronized (this) {
						if (listener != null) {
							listener.onNetError(request, 1003);
						}
					}
				}else{
					synchronized (this) {
						if (listener != null){
							listener.onNetEnd(request);
							listener.onMsgSearchComplete(request);
						}
					}
				}				
			break;
			default:
				break;
			}
			return result;

		} else {
			return super.handleMessage(msg);
		}
	}
	@Override
	public synchronized void removeListener() {
		super.removeListener();
		this.listener = null;
	}

}
