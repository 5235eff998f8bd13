/*
 * Called when the user picks the unlimited option in a picker.
 */
package com.cyrevan.naren.ui.dialog;

public interface UnlimitedCallback {

	void onUnlimited();
}
