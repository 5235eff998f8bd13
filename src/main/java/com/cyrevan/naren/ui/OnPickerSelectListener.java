/*
 * Callback that receives a picked entry's text, att value and position.
 */
package com.cyrevan.naren.ui;

public interface OnPickerSelectListener {
	public void onSelect(String text, String att, int pos);
}
