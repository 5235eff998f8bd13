/*
 * Listener with two argument-free callbacks for two separate text-click events.
 */
package com.cyrevan.naren.callback;

public interface ItemCallback {
    /**
	 * 点击一行文字
	 */
    public void oneItemCallback();
    
    
    /**
	 * 点击两行中间面的文字
	 */
    public void twoItemCallback();
    
}
