/*
 * Callback pair fired when the soft keyboard hides or is shown.
 */
package com.cyrevan.naren.ui;

public interface OnSoftKeyBoardListener {
	public void onSoftHide();

	public void onSoftDisplay();
}
