/*
 * Generic result listener: success delivers a typed result, failure carries no data.
 */
package com.cyrevan.naren.callback;

public interface ResultCallback<T> {
	/**
	 * 成功，传递实体类
	 * @param result
	 */
    public void notifySuccessCallback(T result);
    /**
     * 失败
     */
	public void notifyFailCallback();
	
}
