package com.cyrevan.naren.callback;

public interface ExceptionCallback {
	/**
     * Called before the exception is handled.
     * @param throwable
     */
    void onBeforeHandleException(Throwable throwable);
}
