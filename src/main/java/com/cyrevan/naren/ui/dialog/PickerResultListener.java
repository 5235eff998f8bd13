/*
 * Receives the id, name and index chosen in each of the two picker columns.
 */
package com.cyrevan.naren.ui.dialog;

public interface PickerResultListener {
	void myOnSelect(String id, String content, int index, String secondId, String secondContent, int secondIndex);
}
