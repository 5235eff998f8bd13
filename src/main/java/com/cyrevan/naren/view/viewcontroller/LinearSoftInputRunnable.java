/*
 * Runnable that shows or hides the soft keyboard for one EditText, through the input method
 * service taken from the layout's context. Whether it shows or hides is fixed when it is built.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class LinearSoftInputRunnable implements Runnable {
	final BaseLinearLayout layout;
	final boolean show;
	final EditText editText;

	LinearSoftInputRunnable(BaseLinearLayout layout, boolean show, EditText text) {
		this.layout = layout;
		this.show = show;
		this.editText = text;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) layout.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
			imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		}else {
			// Hiding uses the field's window token, so it only works once the field is attached to
			// a window.
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0); //隐藏键盘
		}
	}

}
