/*
 * Callback that hands its listener a new integer state value.
 */
package com.cyrevan.naren.ui;

public interface OnStateChangeListener {
	public void onStateChange(int state);
}
