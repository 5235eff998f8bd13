/*
 * Shows or hides the keyboard for one EditText through the input method service got from the
 * layout's context. The choice between the two is fixed at construction.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

//隐藏或显示软键盘的Runnable
class RelativeSoftInputRunnable implements Runnable {
	final BaseRelativeLayout layout;
	final boolean show;
	final EditText editText;

	RelativeSoftInputRunnable(BaseRelativeLayout layout, boolean show, EditText editText) {
		this.layout = layout;
		this.show = show;
		this.editText = editText;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) layout.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			// SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
			imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		}else {
			// Hiding needs the field's window token, so the field must already be attached.
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
		}
	}

}
