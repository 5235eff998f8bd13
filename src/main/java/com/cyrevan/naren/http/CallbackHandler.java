package com.cyrevan.naren.http;

import android.os.Handler;
import android.os.Message;

/**
 * Callback attache for those Handler who want to get more {@link Message} callback by {@link Callback}
 * 
 * 
 */
public abstract class CallbackHandler implements Handler.Callback {

	private Handler.Callback callback;

	public CallbackHandler() {
		this(null);
	}

	public CallbackHandler(Handler.Callback callback) {
		super();
		this.callback = callback;
	}

	public boolean handleMessage(Message msg) {
		return callback != null ? callback.handleMessage(msg) : false;
	}

	public void removeListener(){
		this.callback = null;
	}
}
