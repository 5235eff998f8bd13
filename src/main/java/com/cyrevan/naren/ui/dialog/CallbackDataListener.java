/*
 * Callback that receives three strings from a dialog when it is confirmed.
 */
package com.cyrevan.naren.ui.dialog;

public interface CallbackDataListener {
	void onCallbackData(String Id, String t, String data);
}
